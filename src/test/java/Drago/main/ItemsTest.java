/*
 * Checks the dragon tools and the anvil and crafting listeners: pickaxe night vision, spade
 * treasure, axe silk-touch toggle, axe and bow damage bonuses, and mending of marked tools on
 * interaction. It also covers repair with spheres on the anvil and a rule against plain fireballs
 * in crafting. Marked items come from item(), and spheres come from opening an egg on a separate
 * player. Random outcomes are checked by ranges, or by retrying in bounded loops until they occur.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ItemsTest extends PluginTest {
	@Test
	void pickaxeGivesNightVision() {
		// A plain pickaxe gives nothing; only the recipe result grants night vision.
		p.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
		fire(new BlockDamageEvent(p));
		assertFalse(p.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		p.setItemInHand(item(Material.DIAMOND_PICKAXE));
		fire(new BlockDamageEvent(p));
		assertTrue(p.hasPotionEffect(PotionEffectType.NIGHT_VISION));
	}

	@Test
	void spadeDigsUpSpheresAndSometimesAnEgg() {
		p.setItemInHand(item(Material.DIAMOND_SPADE));
		boolean egg = false;
		// The egg is rare, so up to 100000 breaks are tried; a break without a message found
		// nothing and is skipped.
		for (int i = 0; i < 100000 && !egg; i++) {
			fire(new BlockBreakEvent(p));
			if (p.getMessages().isEmpty()) continue;
			assertEquals("\u00a76You found a treasure!", p.getMessages().remove(0));
			// A found egg takes slot 1 and pushes the spheres to slot 2; otherwise the spheres sit
			// in slot 1. Both slots are cleared after each find so the next find lands in the same
			// places.
			egg = inv.getItem(1).getType() == Material.DRAGON_EGG;
			ItemStack spheres = inv.getItem(egg ? 2 : 1);
			assertTrue(spheres.getAmount() <= 10 && spheres.getItemMeta().getLore().contains("=+++="));
			inv.setItem(1, null);
			inv.setItem(2, null);
		}
		assertTrue(egg);
	}

	@Test
	void rightClickTogglesSilkTouchOncePerTick() {
		p.setItemInHand(item(Material.DIAMOND_AXE));
		// The second right click falls in the same tick and is ignored, so silk touch is switched
		// on once; after a tick, one click switches it off.
		click(Action.RIGHT_CLICK_AIR);
		click(Action.RIGHT_CLICK_BLOCK);
		assertTrue(p.getItemInHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
		server.tick(1);
		click(Action.RIGHT_CLICK_AIR);
		assertFalse(p.getItemInHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
		assertEquals(Arrays.asList("\u00a7aSilk Touch on", "\u00a7cSilk Touch off"), p.getMessages());
	}

	@Test
	void interactionsMendOnlyMarkedTools() {
		ItemStack bow = item(Material.BOW), plain = new ItemStack(Material.DIAMOND_PICKAXE);
		for (ItemStack tool : Arrays.asList(bow, plain)) {
			// Both tools start at durability 100, and after one left click each, only the marked
			// bow is mended back to 0.
			tool.setDurability((short) 100);
			p.setItemInHand(tool);
			click(Action.LEFT_CLICK_BLOCK);
		}
		assertEquals(Arrays.asList((short) 0, (short) 100), Arrays.asList(bow.getDurability(), plain.getDurability()));
	}

	@Test
	void bowAddsDistanceDamageAndBlindsWithSet() {
		p.setItemInHand(item(Material.BOW));
		Entity zombie = server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		// At 20 blocks a base of 2 gains 400/130, about 3.08, for about 5.08; at 100 blocks the
		// total is 27.
		assertEquals(2 + 400 / 130f, shoot(zombie, 20).getDamage(), 1e-4);
		assertEquals(27.0, shoot(zombie, 100).getDamage(), 1e-4);
		Player near = player("near"), far = player("far");
		// Without the set a bow hit blinds no one; with it, blindness lasts 40 ticks at 20 blocks
		// and 160 at 100.
		shoot(near, 20);
		assertTrue(near.getActivePotionEffects().isEmpty());
		wearSet(p);
		shoot(near, 20);
		shoot(far, 100);
		assertEquals(Arrays.asList("BLINDNESS 40 0"), effects(near));
		assertEquals(Arrays.asList("BLINDNESS 160 0"), effects(far));
	}

	@Test
	void axeDoublesDamageDropsSpheresAndHealsWithSet() {
		p.setItemInHand(item(Material.DIAMOND_AXE));
		Entity zombie = server.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		// Each axe hit of 3 becomes 6. Spheres drop at random, so hits repeat until a second world
		// entity exists beside the zombie, bounded at 2000.
		for (int i = 0; i < 2000 && drops().size() < 2; i++) assertEquals(6.0, hit(zombie).getDamage());
		ItemStack spheres = ((Item) drops().get(1)).getItemStack();
		// A drop holds at most 5 marked spheres.
		assertTrue(spheres.getAmount() <= 5 && spheres.getItemMeta().getLore().contains("=+++="));
		wearSet(p);
		// With the set, a hit on a player heals p by 1.8, from 10 to 11.8, and from 19 the heal
		// stops at 20.
		p.setHealth(10);
		assertEquals(6.0, hit(player("bare")).getDamage());
		assertEquals(11.8, p.getHealth(), 1e-9);
		p.setHealth(19);
		hit(player("bare"));
		assertEquals(20.0, p.getHealth());
	}

	@Test
	void axeTakesEggsFromAPigOnce() {
		p.setItemInHand(item(Material.DIAMOND_AXE));
		Entity pig = server.getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
		// The first interaction with the pig is cancelled; the second is refused with a message,
		// so only one wither effect and one egg drop exist.
		assertTrue(fire(new PlayerInteractAtEntityEvent(p, pig)).isCancelled());
		fire(new PlayerInteractAtEntityEvent(p, pig));
		assertEquals(Arrays.asList("WITHER 1000 2"), effects((org.bukkit.entity.LivingEntity) pig));
		List<Entity> drops = drops();
		assertEquals(3, drops.size());
		ItemStack eggs = ((Item) drops.get(1)).getItemStack(), carrot = ((Item) drops.get(2)).getItemStack();
		// The drops after the pig are two eggs, whose name mentions the pig type, and an item with
		// type id 391.
		assertEquals(Arrays.asList(Material.EGG, 2, 391), Arrays.asList(eggs.getType(), eggs.getAmount(), carrot.getTypeId()));
		assertTrue(eggs.getItemMeta().getDisplayName().contains("PIG_EGG"));
		assertEquals("\u00a7bMore eggs does not produce...", p.getMessages().get(1));
	}

	@Test
	void fireSpheresRepairMarkedItemsOnTheAnvil() {
		// A marked sword worn to 200, and a stack of spheres from a fresh egg.
		ItemStack sword = item(Material.DIAMOND_SWORD), spheres = spheres();
		sword.setDurability((short) 200);
		AnvilInventory anvil = new AnvilInventory();
		anvil.setItem(0, sword);
		// Anything but spheres in the second anvil slot is cancelled with a message, and the slot
		// stays empty.
		InventoryClickEvent put = click(anvil, 1, new ItemStack(Material.EGG));
		assertTrue(put.isCancelled());
		assertNull(anvil.getItem(1));
		assertEquals("\u00a7cOnly a sphere of fire repairs this item", p.getMessages().get(0));
		// The spheres are placed by the listener itself: the click is cancelled, the cursor
		// emptied, and the result slot shows the sword at durability 0.
		put = click(anvil, 1, spheres);
		assertTrue(put.isCancelled());
		assertSame(spheres, anvil.getItem(1));
		assertEquals(Material.AIR, put.getCursor().getType());
		assertEquals(0, anvil.getItem(2).getDurability());
		int amount = spheres.getAmount();
		// Taking the result puts the repaired sword on the cursor, clears the input and result
		// slots and uses exactly one sphere.
		InventoryClickEvent take = click(anvil, 2, null);
		assertTrue(take.isCancelled());
		assertEquals(Arrays.asList(Material.DIAMOND_SWORD, (short) 0), Arrays.asList(take.getCursor().getType(), take.getCursor().getDurability()));
		assertNull(anvil.getItem(0));
		assertNull(anvil.getItem(2));
		assertEquals(amount - 1, anvil.getItem(1).getAmount());
	}

	@Test
	void anvilKeepsItsItemsOnClicksThatTakeNoResult() {
		ItemStack sword = item(Material.DIAMOND_SWORD), spheres = spheres();
		int amount = spheres.getAmount();
		AnvilInventory anvil = new AnvilInventory();
		anvil.setItem(0, sword);
		anvil.setItem(1, spheres);
		// A click on the result slot that takes no result leaves the sword and the sphere count
		// unchanged.
		click(anvil, 2, null);
		assertEquals(Arrays.asList(sword, amount), Arrays.asList(anvil.getItem(0), anvil.getItem(1).getAmount()));
		anvil.setItem(1, null);
		// The spheres go back through the listener's own placement before the click in the
		// player's quickbar, which must not consume anything either.
		click(anvil, 1, spheres);
		inv.setItem(2, new ItemStack(Material.EGG));
		fire(new InventoryClickEvent(p, anvil, inv, SlotType.QUICKBAR, 2, ClickType.LEFT, null));
		assertEquals(Arrays.asList(sword, amount), Arrays.asList(anvil.getItem(0), anvil.getItem(1).getAmount()));
	}

	@Test
	void plainFireballsCannotCraft() throws Exception {
		CraftingInventory grid = new CraftingInventory();
		// A grid holding only marked spheres keeps its bow result.
		grid.setItem(5, spheres());
		grid.setResult(new ItemStack(Material.BOW));
		assertSame(Material.BOW, fire(new PrepareItemCraftEvent(grid)).getInventory().getResult().getType());
		// A plain fireball clears the result while the fireballs option is true; once it is false
		// and reloaded, the result stays.
		grid.setItem(1, new ItemStack(Material.FIREBALL));
		assertNull(fire(new PrepareItemCraftEvent(grid)).getInventory().getResult());
		edit("fireballs: true", "fireballs: false");
		reload();
		grid.setResult(new ItemStack(Material.BOW));
		assertSame(Material.BOW, fire(new PrepareItemCraftEvent(grid)).getInventory().getResult().getType());
	}

	/**
	 * Opens one egg for a separate player holding slot 5, so the spheres land in that player's
	 * slot 0.
	 */
	private ItemStack spheres() {
		Player opener = player("opener");
		opener.getInventory().setHeldItemSlot(5);
		opener.setItemInHand(new ItemStack(Material.DRAGON_EGG));
		fire(new PlayerInteractEvent(opener, Action.RIGHT_CLICK_AIR));
		return opener.getInventory().getItem(0);
	}

	/**
	 * Every world entity; the zombie or pig spawned by the test comes first, and drops follow.
	 */
	private List<Entity> drops() {
		return server.getWorld().getEntities();
	}

	private InventoryClickEvent click(AnvilInventory anvil, int slot, ItemStack cursor) {
		return fire(new InventoryClickEvent(p, anvil, anvil, SlotType.CONTAINER, slot, ClickType.LEFT, cursor));
	}

	private EntityDamageByEntityEvent hit(Entity target) {
		return fire(new EntityDamageByEntityEvent(p, target, DamageCause.ENTITY_ATTACK, 3));
	}

	/**
	 * The arrow spawns at x = distance while targets stand at the origin, so distance is the gap
	 * the bow bonus is computed from.
	 */
	private EntityDamageByEntityEvent shoot(Entity target, double distance) {
		Arrow arrow = (Arrow) server.getWorld().spawnEntity(new Location(server.getWorld(), distance, 64, 0), EntityType.ARROW);
		arrow.setShooter(p);
		return fire(new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, 2));
	}
}
