// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the clicked inventory while the open one (getInventory) is shown. */
public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final Inventory clicked;
    private final InventoryType.SlotType slotType;
    private final int slot;
    private final ClickType click;
    private ItemStack cursor;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clicked,
            InventoryType.SlotType slotType, int slot, ClickType click, ItemStack cursor) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.clicked = clicked;
        this.slotType = slotType;
        this.slot = slot;
        this.click = click;
        this.cursor = cursor;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory whose slot was clicked: the open one or the player's own. */
    public Inventory getClickedInventory() {
        return clicked;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    /** The stack in the clicked slot itself, or AIR. */
    public ItemStack getCurrentItem() {
        ItemStack item = clicked.getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setCurrentItem(ItemStack item) {
        clicked.setItem(slot, item);
    }

    /** Never null: AIR when empty. */
    public ItemStack getCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }
}
