// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Keeps only the result: the stand-in does not craft. */
public class ShapedRecipe {
    private final ItemStack result;

    public ShapedRecipe(ItemStack result) {
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return this;
    }

    public ItemStack getResult() {
        return result.clone();
    }
}
