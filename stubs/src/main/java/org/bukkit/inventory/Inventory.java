// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Slots hand out the stack lying in them; an empty slot reads as null. */
public class Inventory {
    private final ItemStack[] contents;

    public Inventory(int size) {
        contents = new ItemStack[size];
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    /** AIR, or a stack whose amount is 0 or less, empties the slot. */
    public void setItem(int index, ItemStack item) {
        boolean empty = item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
        contents[index] = empty ? null : item;
    }

    /** Puts each stack into the first empty storage slot; returns those that found none. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = 0;
            while (slot < storageSize() && contents[slot] != null) {
                slot++;
            }
            if (slot < storageSize()) {
                setItem(slot, items[i]);
            } else {
                left.put(i, items[i]);
            }
        }
        return left;
    }

    protected int storageSize() {
        return contents.length;
    }
}
