// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockDamageEvent extends PlayerEvent {
    public BlockDamageEvent(Player player) {
        super(player);
    }
}
