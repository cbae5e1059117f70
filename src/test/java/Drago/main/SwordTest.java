/*
 * Checks the dragon sword. Its right-click skill has a 200-tick cooldown and depends on
 * only_with_full_set; with the set it grants more effects and spawns a named dragon. Kills move
 * souls from the victim's sword to the killer's and raise sharpness, and hits slow the target and
 * add damage. Each test starts holding the recipe sword with slowness active, which is no longer
 * listed after the skill is used with the set or after only_with_full_set is turned off.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwordTest extends PluginTest {
	@BeforeEach
	void holdSword() {
		p.setItemInHand(item(Material.DIAMOND_SWORD));
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 1000, 0));
	}

	@Test
	void skillWithoutSetGivesStrengthThenCoolsDown() throws Exception {
		// A left click is ignored; the right-click skill is cancelled and gives strength for 100
		// ticks at amplifier 1.
		assertFalse(click(Action.LEFT_CLICK_AIR).isCancelled());
		assertTrue(click(Action.RIGHT_CLICK_AIR).isCancelled());
		assertEquals(Arrays.asList("SLOW 1000 0", "INCREASE_DAMAGE 100 1"), effects(p));
		p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
		server.tick(1);
		// One tick later the skill is refused with a message and gives nothing.
		click(Action.RIGHT_CLICK_BLOCK);
		assertFalse(p.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
		assertEquals(Arrays.asList("\u00a76Dragon strength!", "\u00a7cThe sword skill is not ready yet"), p.getMessages());
		edit("only_with_full_set: true", "only_with_full_set: false");
		reload();
		server.tick(199);
		// After 200 ticks in all the skill is ready again, and with only_with_full_set false only
		// strength is listed.
		click(Action.RIGHT_CLICK_AIR);
		assertEquals(Arrays.asList("INCREASE_DAMAGE 100 1"), effects(p));
		Player plain = player("plain");
		plain.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		// A plain diamond sword is not the dragon sword, so its right click passes uncancelled.
		assertFalse(fire(new PlayerInteractEvent(plain, Action.RIGHT_CLICK_AIR)).isCancelled());
	}

	@Test
	void skillWithSetAddsEffectsAndDragon() {
		wearSet(p);
		click(Action.RIGHT_CLICK_AIR);
		// With the set the skill lists these five effects, gives 100 ticks without damage, and
		// spawns an ender dragon named DIdragon with 0 health at y 68, 4 blocks above p.
		assertEquals(Arrays.asList("FIRE_RESISTANCE 100000 0", "INCREASE_DAMAGE 100 1", "HEAL 1 2",
				"INVISIBILITY 100 0", "ABSORPTION 100 1"), effects(p));
		assertEquals(100, p.getNoDamageTicks());
		Entity dragon = server.getWorld().getEntities().get(0);
		assertTrue(dragon instanceof EnderDragon);
		assertEquals("DIdragon", dragon.getCustomName());
		assertEquals(0.0, ((EnderDragon) dragon).getHealth());
		assertEquals(68.0, dragon.getLocation().getY());
		server.tick(1);
		click(Action.RIGHT_CLICK_AIR);
		assertEquals("\u00a7cThe sword skill is not ready yet", p.getMessages().get(1));
	}

	@Test
	void onlyTheSkillDragonDropsNoExperience() {
		// Only the dragon named DIdragon drops no experience; another name or none keeps all 500.
		EnderDragon skill = dragon("DIdragon"), other = dragon("Other"), unnamed = dragon(null);
		assertEquals(0, fire(new EntityDeathEvent(skill, 500)).getDroppedExp());
		assertEquals(500, fire(new EntityDeathEvent(other, 500)).getDroppedExp());
		assertEquals(500, fire(new EntityDeathEvent(unnamed, 500)).getDroppedExp());
	}

	@Test
	void killsAddSoulsAndUpgradeSharpnessUntilItsMaximum() {
		Player victim = player("victim");
		ItemStack victimSword = item(Material.DIAMOND_SWORD);
		ItemMeta meta = victimSword.getItemMeta();
		// The victim's sword starts with 2 souls and sharpness 6.
		meta.setLore(Arrays.asList("=+++=", "2"));
		meta.addEnchant(Enchantment.DAMAGE_ALL, 6, true);
		victimSword.setItemMeta(meta);
		victim.getInventory().setItem(7, victimSword);
		// The death keeps the victim's inventory, resets the victim's sword to 0 souls and
		// sharpness 5, and gives the killer one soul.
		assertTrue(kill(victim).getKeepInventory());
		assertEquals("\u00a7cYour dragon sword lost its souls", victim.getMessages().get(0));
		assertSword(victimSword, 0, 5);
		assertSword(p.getItemInHand(), 1, 5);
		// Three kills in all raise sharpness from 5 to 6 and reset the souls to 0; four more end
		// at 3 souls with sharpness still 6, so 6 is the maximum.
		kill(victim);
		kill(victim);
		assertSword(p.getItemInHand(), 0, 6);
		for (int i = 0; i < 4; i++) kill(victim);
		assertSword(p.getItemInHand(), 3, 6);
	}

	@Test
	void hitsSlowAndAddArmourAndSoulDamage() {
		// Two kills leave the held sword with 2 souls before the hits.
		kill(player("victim"));
		kill(player("victim"));
		Player target = player("target");
		PlayerInventory armour = target.getInventory();
		armour.setLeggings(item(Material.DIAMOND_LEGGINGS));
		armour.setChestplate(item(Material.DIAMOND_CHESTPLATE));
		// A hit of 3 on a target wearing two marked pieces becomes 9 and slows for 100 ticks at
		// amplifier 1; on a zombie it becomes 4 and slows for 200 ticks.
		assertEquals(9.0, hit(target).getDamage(), 1e-9);
		assertTrue(effects(target).contains("SLOW 100 1"));
		LivingEntity zombie = (LivingEntity) server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		assertEquals(4.0, hit(zombie).getDamage(), 1e-9);
		assertEquals(Arrays.asList("SLOW 200 1"), effects(zombie));
	}

	private void assertSword(ItemStack sword, int souls, int sharpness) {
		ItemMeta meta = sword.getItemMeta();
		// The soul count must match both the last lore line and the number after the grey code in
		// the name.
		assertEquals(String.valueOf(souls), meta.getLore().get(meta.getLore().size() - 1));
		assertEquals("\u00a76Dragon sword \u00a77" + souls, meta.getDisplayName());
		assertEquals(sharpness, meta.getEnchantLevel(Enchantment.DAMAGE_ALL));
	}

	private PlayerDeathEvent kill(Player victim) {
		// The killer is set before the event fires, so the death is credited to p.
		victim.setKiller(p);
		return fire(new PlayerDeathEvent(victim, 0));
	}

	private EntityDamageByEntityEvent hit(Entity target) {
		return fire(new EntityDamageByEntityEvent(p, target, DamageCause.ENTITY_ATTACK, 3));
	}

	private EnderDragon dragon(String name) {
		EnderDragon dragon = (EnderDragon) server.getWorld().spawnEntity(p.getLocation(), EntityType.ENDER_DRAGON);
		dragon.setCustomName(name);
		return dragon;
	}
}
