// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.event.inventory;

public enum InventoryType {
    PLAYER, ANVIL, WORKBENCH;

    public enum SlotType {
        ARMOR, CONTAINER, QUICKBAR, RESULT
    }
}
