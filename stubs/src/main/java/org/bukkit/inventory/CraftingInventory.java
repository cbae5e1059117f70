// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.inventory;

/** The result at index 0, the grid at 1-9. */
public class CraftingInventory extends Inventory {
    public CraftingInventory() {
        super(10);
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack result) {
        setItem(0, result);
    }
}
