// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
    private Entity shooter;

    public Arrow(Location location) {
        super(EntityType.ARROW, location);
    }

    public Entity getShooter() {
        return shooter;
    }

    public void setShooter(Entity shooter) {
        this.shooter = shooter;
    }
}
