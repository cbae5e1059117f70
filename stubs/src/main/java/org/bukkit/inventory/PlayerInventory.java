// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Slots 0-35 storage, 36 boots, 37 leggings, 38 chestplate, 39 helmet; 1.8 has no off hand. */
public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory() {
        super(40);
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    /** Never null: an AIR stack when the hand is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public ItemStack getBoots() {
        return getItem(36);
    }

    public void setBoots(ItemStack item) {
        setItem(36, item);
    }

    public ItemStack getLeggings() {
        return getItem(37);
    }

    public void setLeggings(ItemStack item) {
        setItem(37, item);
    }

    public ItemStack getChestplate() {
        return getItem(38);
    }

    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }

    public ItemStack getHelmet() {
        return getItem(39);
    }

    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }

    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
    }
}
