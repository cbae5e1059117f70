// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
