// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityDeathEvent {
    private boolean keepInventory;

    public PlayerDeathEvent(Player player, int droppedExp) {
        super(player, droppedExp);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public boolean getKeepInventory() {
        return keepInventory;
    }

    public void setKeepInventory(boolean keepInventory) {
        this.keepInventory = keepInventory;
    }
}
