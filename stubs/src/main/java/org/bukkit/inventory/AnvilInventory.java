// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.inventory;

/** Slots 0 and 1 are the inputs, 2 the result. */
public class AnvilInventory extends Inventory {
    public AnvilInventory() {
        super(3);
    }
}
