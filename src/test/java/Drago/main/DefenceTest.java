/*
 * Checks damage taken by a player in the full dragon set, which is worn before each test.
 * Bare-handed melee is cancelled out and punishes the attacker, and magic damage is lowered with
 * the default config. Raising magic_resistance(%) and flip_arrow_change(%) and reloading makes
 * poison and arrow hits get cancelled.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DefenceTest extends PluginTest {
	@BeforeEach
	void wearVictimSet() {
		wearSet(p);
	}

	@Test
	void bareHandsBurnAndRecoilOnTheSet() {
		Player bare = player("bare"), armed = player("armed");
		armed.setItemInHand(new ItemStack(Material.EGG));
		// A bare hand deals 0, and the attacker goes from 20 to 18 health and burns for 100 ticks;
		// any item in hand, here an egg, keeps the full 5 damage and brings no recoil.
		assertEquals(0.0, hit(bare, DamageCause.ENTITY_ATTACK).getDamage());
		assertEquals(5.0, hit(armed, DamageCause.ENTITY_ATTACK).getDamage());
		assertEquals(Arrays.asList(18.0, 100, 20.0, 0),
				Arrays.asList(bare.getHealth(), bare.getFireTicks(), armed.getHealth(), armed.getFireTicks()));
	}

	@Test
	void magicIsCutByResistanceAndCancelledAtHundred() throws Exception {
		Entity zombie = server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		// With the default config a magic hit of 5 arrives as 2.0.
		assertEquals(2.0, hit(zombie, DamageCause.MAGIC).getDamage(), 1e-9);
		// Both values are raised in the file and only take effect after the reload below.
		edit("magic_resistance(%): 20", "magic_resistance(%): 60");
		edit("flip_arrow_change(%): 10", "flip_arrow_change(%): 80");
		reload();
		assertTrue(hit(zombie, DamageCause.POISON).isCancelled());
		assertTrue(hit(server.getWorld().spawnEntity(p.getLocation(), EntityType.ARROW), DamageCause.PROJECTILE).isCancelled());
	}

	/**
	 * A hit of 5 on p from the given damager with the given cause.
	 */
	private EntityDamageByEntityEvent hit(Entity damager, DamageCause cause) {
		return fire(new EntityDamageByEntityEvent(damager, p, cause, 5));
	}
}
