package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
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
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmourTest {
	@TempDir
	File folder;
	TestServer s;
	Player p;
	PlayerInventory inv;

	@BeforeEach
	void start() throws Exception {
		s = new TestServer(folder);
		p = s.player("p");
		inv = p.getInventory();
	}

	@Test
	void piecesAndSetGiveTheirBuffs() {
		inv.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		close(p);
		assertTrue(p.getActivePotionEffects().isEmpty());
		s.wearSet(p);
		close(p);
		assertEquals(Arrays.asList("SPEED 100000 1", "JUMP 100000 1", "REGENERATION 100000 1",
				"WATER_BREATHING 100000 0", "FIRE_RESISTANCE 100000 0"), TestServer.effects(p));
		p.addPermission("DragoItem.use.set.effect");
		close(p);
		assertTrue(TestServer.effects(p).contains("DAMAGE_RESISTANCE 100000 0"));
		inv.setHelmet(null);
		close(p);
		assertEquals(Arrays.asList("SPEED 100000 1", "JUMP 100000 1", "REGENERATION 100000 1",
				"FIRE_RESISTANCE 100000 0"), TestServer.effects(p));
	}

	@Test
	void equipEmulationsRecomputeBuffs() {
		ItemStack boots = s.item(Material.DIAMOND_BOOTS);
		s.fire(new InventoryClickEvent(p, inv, inv, SlotType.ARMOR, 36, ClickType.LEFT, boots));
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED));
		assertNull(inv.getBoots());
		p.removePotionEffect(PotionEffectType.SPEED);
		inv.setItem(9, boots);
		s.fire(new InventoryClickEvent(p, inv, inv, SlotType.CONTAINER, 9, ClickType.SHIFT_LEFT, null));
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED));
		assertNull(inv.getBoots());
		inv.setBoots(boots);
		s.fire(new InventoryClickEvent(p, inv, inv, SlotType.ARMOR, 36, ClickType.SHIFT_LEFT, null));
		assertFalse(p.hasPotionEffect(PotionEffectType.SPEED));
		assertSame(boots, inv.getBoots());

		p.setItemInHand(s.item(Material.DIAMOND_LEGGINGS));
		p.setGameMode(GameMode.CREATIVE);
		s.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		assertFalse(p.hasPotionEffect(PotionEffectType.JUMP));
		p.setGameMode(GameMode.SURVIVAL);
		s.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		assertTrue(p.hasPotionEffect(PotionEffectType.JUMP));
		assertNull(inv.getLeggings());

		inv.setBoots(null);
		close(p);
		Player other = s.player("other");
		other.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 4));
		close(other);
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertEquals(Arrays.asList("SPEED 100 4"), TestServer.effects(other));
	}

	@Test
	void setShowsFlamesOnSomeMoves() {
		for (int i = 0; i < 100; i++) s.fire(new PlayerMoveEvent(p));
		assertTrue(p.getPlayedEffects().isEmpty());
		s.wearSet(p);
		for (int i = 0; i < 200 && p.getPlayedEffects().isEmpty(); i++) s.fire(new PlayerMoveEvent(p));
		assertEquals(Collections.singletonList(Effect.MOBSPAWNER_FLAMES), p.getPlayedEffects());
	}

	@Test
	void setDodgesSomeHits() {
		Entity zombie = s.server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		for (int i = 0; i < 200; i++) assertFalse(hit(zombie).isCancelled());
		s.wearSet(p);
		boolean dodged = false;
		for (int i = 0; i < 500 && !dodged; i++) dodged = hit(zombie).isCancelled();
		assertTrue(dodged);
	}

	@Test
	void hitsRepairUnbreakablePieces() throws Exception {
		s.edit("  helmet:\n    unbreakable: true", "  helmet:\n    unbreakable: false");
		s.server.dispatchCommand(s.server.getConsoleSender(), "dragonitems reload");
		s.wearSet(p);
		for (ItemStack piece : inv.getArmorContents()) piece.setDurability((short) 50);
		hit(s.server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE));
		assertEquals(Arrays.asList(-100, -100, -100, 50),
				Arrays.stream(inv.getArmorContents()).map(i -> (int) i.getDurability()).collect(java.util.stream.Collectors.toList()));
	}

	private EntityDamageByEntityEvent hit(Entity damager) {
		return s.fire(new EntityDamageByEntityEvent(damager, p, DamageCause.ENTITY_ATTACK, 2));
	}

	private void close(Player player) {
		s.fire(new InventoryCloseEvent(player));
	}
}
