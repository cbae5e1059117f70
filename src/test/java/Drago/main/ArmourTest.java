/*
 * Checks the dragon armour listeners. Wearing marked pieces and closing the inventory recomputes
 * potion buffs, and click and right-click equips are handled before the inventory changes. The
 * full set also adds flames on movement, random dodges and repair on hits. Each test fires
 * hand-built events at the plugin manager through PluginTest's helpers, then inspects the player's
 * effects, inventory or the returned event. Buffs change only when an event arrives, so every
 * inventory change is followed by a close or another event before the assertions.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ArmourTest extends PluginTest {
	@Test
	void piecesAndSetGiveTheirBuffs() {
		// A diamond boot built from the bare material carries no plugin marking, so closing gives
		// no effects; only recipe results from item() count as dragon pieces.
		inv.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		close(p);
		assertTrue(p.getActivePotionEffects().isEmpty());
		// The full set gives exactly these five effects in this order, all lasting 100000 ticks,
		// with amplifier 1 for speed, jump and regeneration and 0 for the rest.
		wearSet(p);
		close(p);
		assertEquals(Arrays.asList("SPEED 100000 1", "JUMP 100000 1", "REGENERATION 100000 1",
				"WATER_BREATHING 100000 0", "FIRE_RESISTANCE 100000 0"), effects(p));
		// The permission alone changes nothing; the extra resistance appears only after the next
		// close recomputes the buffs.
		p.addPermission("DragoItem.use.set.effect");
		close(p);
		assertTrue(effects(p).contains("DAMAGE_RESISTANCE 100000 0"));
		// Taking off the helmet drops water breathing and the permission-gated resistance, while
		// the other pieces' buffs remain.
		inv.setHelmet(null);
		close(p);
		assertEquals(Arrays.asList("SPEED 100000 1", "JUMP 100000 1", "REGENERATION 100000 1",
				"FIRE_RESISTANCE 100000 0"), effects(p));
	}

	@Test
	void equipEmulationsRecomputeBuffs() {
		ItemStack boots = item(Material.DIAMOND_BOOTS);
		// A left click on armour slot 36 with boots on the cursor grants speed at once, while
		// getBoots stays null, so the buff is computed from the item being equipped rather than
		// from the slot.
		fire(new InventoryClickEvent(p, inv, inv, SlotType.ARMOR, 36, ClickType.LEFT, boots));
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED));
		assertNull(inv.getBoots());
		// Removed by hand so the next assertion can only pass through a fresh grant from the
		// shift-click.
		p.removePotionEffect(PotionEffectType.SPEED);
		inv.setItem(9, boots);
		// A shift-left click on container slot 9, where the boots lie, counts as moving them into
		// the armour slot.
		fire(new InventoryClickEvent(p, inv, inv, SlotType.CONTAINER, 9, ClickType.SHIFT_LEFT, null));
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED));
		assertNull(inv.getBoots());
		inv.setBoots(boots);
		// A shift-click on the worn boots counts as taking them off, so speed goes even though the
		// slot still holds the same boots.
		fire(new InventoryClickEvent(p, inv, inv, SlotType.ARMOR, 36, ClickType.SHIFT_LEFT, null));
		assertFalse(p.hasPotionEffect(PotionEffectType.SPEED));
		assertSame(boots, inv.getBoots());

		p.setItemInHand(item(Material.DIAMOND_LEGGINGS));
		// In creative mode the right-click equip is not handled, so no jump effect appears.
		p.setGameMode(GameMode.CREATIVE);
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		assertFalse(p.hasPotionEffect(PotionEffectType.JUMP));
		p.setGameMode(GameMode.SURVIVAL);
		// In survival the same right-click grants the leggings' jump before the leggings slot is
		// filled.
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		assertTrue(p.hasPotionEffect(PotionEffectType.JUMP));
		assertNull(inv.getLeggings());

		// With no armour left, closing clears p's effects, while a foreign speed 100 4 on another
		// unarmoured player survives that player's own close.
		inv.setBoots(null);
		close(p);
		Player other = player("other");
		other.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 4));
		close(other);
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertEquals(Arrays.asList("SPEED 100 4"), effects(other));
	}

	@Test
	void setShowsFlamesOnSomeMoves() {
		// Without the set, 100 moves play no effect at all.
		for (int i = 0; i < 100; i++) fire(new PlayerMoveEvent(p));
		assertTrue(p.getPlayedEffects().isEmpty());
		wearSet(p);
		// Flames are random per move, so up to 200 moves are tried and the loop stops at the first
		// one; exactly one played effect is then expected.
		for (int i = 0; i < 200 && p.getPlayedEffects().isEmpty(); i++) fire(new PlayerMoveEvent(p));
		assertEquals(Collections.singletonList(Effect.MOBSPAWNER_FLAMES), p.getPlayedEffects());
	}

	@Test
	void setDodgesSomeHits() {
		Entity zombie = server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		// Unarmoured, none of 200 zombie hits is cancelled.
		for (int i = 0; i < 200; i++) assertFalse(hit(zombie).isCancelled());
		wearSet(p);
		boolean dodged = false;
		// Dodges are random, so up to 500 hits are tried until one is cancelled.
		for (int i = 0; i < 500 && !dodged; i++) dodged = hit(zombie).isCancelled();
		assertTrue(dodged);
	}

	@Test
	void hitsRepairUnbreakablePieces() throws Exception {
		// The config edit only matters after the reload, and it must come before wearSet so the
		// pieces are built from the new settings.
		edit("  helmet:\n    unbreakable: true", "  helmet:\n    unbreakable: false");
		reload();
		wearSet(p);
		// Every worn piece is set to durability 50 so that a repair shows.
		for (ItemStack piece : inv.getArmorContents()) piece.setDurability((short) 50);
		hit(server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE));
		// getArmorContents lists boots, leggings, chestplate and helmet; one hit sets the three
		// unbreakable pieces to -100, while the helmet made breakable keeps 50.
		assertEquals(Arrays.asList(-100, -100, -100, 50),
				Arrays.stream(inv.getArmorContents()).map(i -> (int) i.getDurability()).collect(java.util.stream.Collectors.toList()));
	}

	/**
	 * A melee hit of 2 from the given damager on p.
	 */
	private EntityDamageByEntityEvent hit(Entity damager) {
		return fire(new EntityDamageByEntityEvent(damager, p, DamageCause.ENTITY_ATTACK, 2));
	}

	/**
	 * An inventory close is the event these tests use to make the plugin recompute buffs.
	 */
	private void close(Player player) {
		fire(new InventoryCloseEvent(player));
	}
}
