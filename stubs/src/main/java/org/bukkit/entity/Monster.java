// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity {
    public Monster(EntityType type, Location location) {
        super(type, location);
    }
}
