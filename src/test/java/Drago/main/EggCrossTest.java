/*
 * Checks two plugin items. The dragon egg opens on a right-click, one at a time, into a random
 * stack of marked fire spheres. The cross, an armour stand recipe result, makes its holder or
 * another player invisible, with a 200-tick cooldown. While the effect lasts, melee and projectile
 * hits are cancelled and fall damage is multiplied. Timing is driven by server.tick, and replies
 * are read from the players' message lists.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class EggCrossTest extends PluginTest {
	@Test
	void rightClickOpensOneEggIntoMarkedSpheres() {
		// Holding slot 5 leaves slot 0 as the first free slot, which is where the spheres land.
		p.getInventory().setHeldItemSlot(5);
		p.setItemInHand(new ItemStack(Material.DRAGON_EGG, 2));
		// Left clicks are ignored and stay uncancelled; the right click is cancelled and uses one
		// of the two eggs.
		assertFalse(fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR)).isCancelled());
		assertTrue(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK)).isCancelled());
		assertEquals(1, p.getItemInHand().getAmount());
		ItemStack spheres = p.getInventory().getItem(0);
		int amount = spheres.getAmount();
		// The sphere count is random, 3 to 17 inclusive.
		assertTrue(amount >= 3 && amount <= 17, "amount " + amount);
		ItemMeta meta = spheres.getItemMeta();
		assertEquals(Material.FIREBALL, spheres.getType());
		assertEquals("\u00a76Sphere of fire", meta.getDisplayName());
		// The "=+++=" lore line is what the other tests check to tell spheres from plain
		// fireballs.
		assertEquals(Arrays.asList("\u00a77Crafts and repairs dragon gear", "=+++="), meta.getLore());
		assertTrue(meta.hasEnchant(Enchantment.SILK_TOUCH) && meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		assertEquals(1, p.getMessages().size());
		// The one reply names the exact amount of spheres received.
		assertTrue(p.getMessages().get(0).contains(" " + amount + " sphere"), p.getMessages().get(0));
		// Opening the last egg leaves air in hand, and across that click and one more with an
		// empty hand, exactly one further message arrives.
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		assertEquals(Material.AIR, p.getItemInHand().getType());
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		assertEquals(2, p.getMessages().size());
	}

	@Test
	void crossMakesItsHolderInvisibleWithCooldown() {
		// A plain armour stand is not the cross, so its click passes uncancelled.
		p.setItemInHand(new ItemStack(Material.ARMOR_STAND));
		assertFalse(fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR)).isCancelled());
		p.setItemInHand(item(Material.ARMOR_STAND));
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
		// The cross gives a single effect, invisibility for 100 ticks.
		assertEquals(100, p.getActivePotionEffects().iterator().next().getDuration());
		p.removePotionEffect(PotionEffectType.INVISIBILITY);
		// At 199 ticks the cross is refused with a message; the 200th tick makes it usable again,
		// so the cooldown is 200 ticks.
		server.tick(199);
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK));
		assertFalse(p.hasPotionEffect(PotionEffectType.INVISIBILITY));
		server.tick(1);
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK));
		assertTrue(p.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(Arrays.asList("\u00a75You are invisible", "\u00a7cThe cross is not ready yet",
				"\u00a75You are invisible"), p.getMessages());
	}

	@Test
	void crossOnAnotherPlayerOnly() {
		Player target = player("target");
		p.setItemInHand(item(Material.ARMOR_STAND));
		// Using the cross on a pig does nothing and sends no message.
		fire(new PlayerInteractEntityEvent(p, server.getWorld().spawnEntity(p.getLocation(), EntityType.PIG)));
		assertTrue(p.getMessages().isEmpty());
		fire(new PlayerInteractEntityEvent(p, target));
		assertTrue(target.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(Arrays.asList("\u00a75You are invisible"), p.getMessages());
		assertEquals(Arrays.asList("\u00a7bA cross made you invisible"), target.getMessages());
		// The target's own damage is cancelled, while p, who used the cross on someone else, still
		// takes hits.
		assertTrue(fire(new EntityDamageEvent(target, DamageCause.ENTITY_ATTACK, 2)).isCancelled());
		assertFalse(hit(DamageCause.ENTITY_ATTACK).isCancelled());
	}

	@Test
	void crossEffectCancelsHitsAndMultipliesOtherDamageWhileItLasts() {
		p.setItemInHand(item(Material.ARMOR_STAND));
		fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
		// While the effect lasts, melee and projectile hits are cancelled, and a fall of 2 becomes
		// 14, seven times as much.
		List<EntityDamageEvent> during = Arrays.asList(hit(DamageCause.ENTITY_ATTACK), hit(DamageCause.PROJECTILE),
				hit(DamageCause.FALL));
		assertTrue(during.get(0).isCancelled() && during.get(1).isCancelled());
		assertEquals(14.0, during.get(2).getDamage());
		// After 100 ticks the effect is over, so hits land and a fall of 2 stays 2.
		server.tick(100);
		assertFalse(hit(DamageCause.ENTITY_ATTACK).isCancelled());
		assertEquals(2.0, hit(DamageCause.FALL).getDamage());
	}

	/**
	 * Damage of 2 on p with no damager.
	 */
	private EntityDamageEvent hit(DamageCause cause) {
		return fire(new EntityDamageEvent(p, cause, 2));
	}
}
