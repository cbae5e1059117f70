// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class InventoryCloseEvent extends PlayerEvent {
    public InventoryCloseEvent(Player player) {
        super(player);
    }
}
