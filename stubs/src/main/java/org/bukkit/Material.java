// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit;

/** The materials the plugin names, with their 1.8 numeric ids. */
public enum Material {
    AIR(0), OBSIDIAN(49), DRAGON_EGG(122), BOW(261), DIAMOND_SWORD(276), DIAMOND_SPADE(277),
    DIAMOND_PICKAXE(278), DIAMOND_AXE(279), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
    DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), EGG(344), POTION(373), FIREBALL(385), CARROT_ITEM(391),
    ARMOR_STAND(416);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
