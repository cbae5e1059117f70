/*
 * Gives marked diamond gear, a bow and fire-charge items their powers in a Bukkit listener: potion
 * buffs, combat bonuses, tool skills and an anvil repair. An item counts as plugin gear only when
 * its material matches and some lore line equals "=+++="; every buff and handler goes through
 * these checks. The interact, damage and click handlers try the skill methods in a fixed order,
 * and each method returns true when it handled the event so the later ones are skipped. The
 * per-piece armor checks grant buffs as a side effect, and Buff strips them; the equip emulations
 * call Buff with armor placed or removed for a moment. Cooldowns and double-click suppression use
 * named schedulers from DragoScheduler, and most values come from the plugin config.
 */
package Drago.main;

import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Registered as a listener; the inherited scheduler methods key per-player timers by string names
 * such as the two constants below.
 */
public class DragoBuff extends DragoScheduler implements Listener{
	
	/**
	 * Source of config values, color formatting and the ench lookup used when a sword is reset.
	 */
	public DragoItem plugin;
	/**
	 * Scheduler name for the sword skill cooldown without the full set.
	 */
	public static final String STR_SWORD="sword";
	/**
	 * Scheduler name that blocks the second of two interact events fired for one right click.
	 */
	public static final String STR_DOUBLEEVENT="doubleevent";
	
	public DragoBuff(DragoItem plugin) {
		this.plugin = plugin;
	}
	
	//Skills and buffs
	
	//Скил меча; звук дракона только на 1.8
	public boolean Sword(PlayerInteractEvent e,Player p, ItemStack item) {
		// Ability levels in the config start at 1 and potion amplifiers start at 0, hence the
		// minus one: level 2 gives amplifier 1. The other buff methods use the same offset.
		int d; Location loc; int i = plugin.getConfig().getInt("abilities_level.sword_skill") - 1;
		// Only right clicks trigger the skill; other actions fall through to the remaining
		// interact methods.
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return false;
		if(!Sword(item)) return false;
		// The double-event timer starts before the cooldown check, so a click that only prints the
		// cooldown message still suppresses its duplicate.
		if(hasSheduler(p, STR_DOUBLEEVENT)) return false; createScheduler(p, STR_DOUBLEEVENT, plugin); //Не дает учесть двойное нажатие на клавишу (фича minecraft)
		if(hasSheduler(p, STR_SWORD)) { 
			String str = plugin.getConfig().getString("messages.sword.cooldown");p.sendMessage(plugin.color(str)); return false; 
		}
		// Cancelling stops the click's normal use once the skill is going to fire.
		e.setCancelled(true);
		if(!Set(p)) {
			// Only this branch starts the STR_SWORD timer; the full-set branch starts one named
			// "swordset" instead.
			createScheduler(p, STR_SWORD, plugin); 
			// Config durations are in seconds, times 20 ticks: 10 seconds gives 200 ticks.
			d = plugin.getConfig().getInt("abilities_duration_in_second.sword_skill_no_set") * 20;
			// Without the full set, debuffs are cleared only when removal is on and not limited to
			// full-set wearers.
			if(plugin.getConfig().getBoolean("abilities_debuff.removing_potions_debuffs") && !plugin.getConfig().getBoolean("abilities_debuff.only_with_full_set")) snat_debuffs(p); 
			// Removing Strength first lets the new effect replace an existing one, whatever its
			// level or remaining time.
			p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE); p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, d, i));
		}
		else {
			createScheduler(p, "swordset", plugin); d = plugin.getConfig().getInt("abilities_duration_in_second.sword_skill_set.increase_damage") * 20;
			if(plugin.getConfig().getBoolean("abilities_debuff.removing_potions_debuffs")) snat_debuffs(p); 
			p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE); p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, d, i));
			// Gives 100 ticks of damage immunity, then reuses i and d for the absorption level and
			// duration from the sword_skill_set keys.
			p.setNoDamageTicks(100); i = plugin.getConfig().getInt("abilities_level.sword_skill_set") - 1; d = plugin.getConfig().getInt(
					"abilities_duration_in_second.sword_skill_set.absorption") * 20;
			p.removePotionEffect(PotionEffectType.HEAL) ; p.removePotionEffect(PotionEffectType.INVISIBILITY); 
			// Instant Health at amplifier 2 for one tick heals once; the effects are removed first
			// so the new ones always take hold.
			p.removePotionEffect(PotionEffectType.ABSORPTION); p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 2)); 
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 0));	p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, d, i));
			if(plugin.getConfig().getBoolean("dragon_death_animation")) {
				// The dragon spawns four blocks above the player with zero health so it plays its
				// death animation; the "DIdragon" name lets onDragonDeath recognise it.
				Location loc1 = p.getLocation();loc1.setY(loc1.getY() + 4);EnderDragon dragon = (EnderDragon) p.getWorld().spawnEntity(loc1, EntityType.ENDER_DRAGON);
				dragon.setCustomName("DIdragon");dragon.setCustomNameVisible(false);dragon.setHealth(0);}
		}
		String str = plugin.getConfig().getString("messages.sword.skill"); str = plugin.color(str); p.sendMessage(str);
		// The third character of the Bukkit version string is the minor version digit, so the
		// growl plays only when it is 8.
		if(Bukkit.getBukkitVersion().toCharArray()[2] == '8') p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 3);
		loc = p.getLocation();loc.setY(loc.getY() + 1); 
		// Nine ender-signal effects one block above the feet, then nine more one block higher.
		for(i = 1; i < 10; i++) p.playEffect(loc, Effect.ENDER_SIGNAL, 2); 
		loc.setY(loc.getY() + 1); for(i = 1; i < 10; i++) p.playEffect(loc, Effect.ENDER_SIGNAL, 2);
		return true;
	}

	@EventHandler
	public void onDragonDeath(EntityDeathEvent e) { //при смерти дракона не должен падать опыт (при анимации смерти)
		// Zeroes experience only for dragons named "DIdragon" by the sword skill; other dragon
		// kills keep their normal experience.
		if(! e.getEntityType().equals(EntityType.ENDER_DRAGON)) return;
		// Unnamed dragons return here, before equals would be called on null.
		if(e.getEntity().getCustomName() == null) return;
		if(! e.getEntity().getCustomName().equals("DIdragon")) return;
		e.setDroppedExp(0);
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) { //При смерти игрока
		// Inventory is always kept on death, so the victim keeps the sword with its reset values.
		e.setKeepInventory(true);
		Player body = e.getEntity(); Player killer = body.getKiller();
		// Only the first marked sword found is reset: souls go to 0 and Sharpness goes back to the
		// level from plugin.ench.
		PlayerInventory invBody = body.getInventory(); ItemStack swordOfBody = search_Sword(invBody);
		if(swordOfBody != null) {
			setsouls(swordOfBody, 0); setDamageAllLevel(swordOfBody, plugin.ench("sword", "DAMAGE_ALL"));
			body.sendMessage(plugin.color(plugin.getConfig().getString("messages.sword.on_death")));
		}
		// Deaths without a player killer end after the victim's reset.
		if(killer == null) return;
		ItemStack swordOfKiller = killer.getItemInHand();
		// The killer must be holding the marked sword at the moment of the kill.
		if(!Sword(swordOfKiller)) return;
		int max_souls = plugin.getConfig().getInt("items.sword.souls.max_souls"),
			max_upgrade = plugin.getConfig().getInt("items.sword.souls.max_upgrade_DAMAGE_ALL");
		ItemMeta meta = swordOfKiller.getItemMeta();
		int damageAllLvl = meta.getEnchantLevel(Enchantment.DAMAGE_ALL);
		int souls = getsouls(swordOfKiller);
		// Souls stop rising at max_souls.
		if(souls < max_souls) souls++;
		setsouls(swordOfKiller, souls);
		// Example: max_souls 10, max_upgrade 5, Sharpness 3 and souls 9. Souls become 10, are
		// reset to 0, and Sharpness rises to 4. At Sharpness 5, souls stay at 10 and no upgrade
		// happens.
		if(souls >= max_souls && max_upgrade > damageAllLvl) {
			setsouls(swordOfKiller, 0); damageAllLvl++; setDamageAllLevel(swordOfKiller, damageAllLvl);
		}
	}
	
	
	//For sword
	//При смерти игрока определяет в инвентаре где находится такой меч
	public ItemStack search_Sword(PlayerInventory inv) {
		// Checks each slot the inventory has in order and returns the first marked sword, or null
		// if there is none.
		for(int i = 0; i < inv.getSize(); i++) {
			if(Sword(inv.getItem(i))) {
				return inv.getItem(i);
			}
		}
		return null;
	}
	
	
	//получение кол-ва душ меча
	public int getsouls(ItemStack sword) {
		// The soul count is the last lore line read as an integer; a non-numeric last line makes
		// Integer.valueOf throw NumberFormatException.
		List<String> lore = sword.getItemMeta().getLore(); return Integer.valueOf(lore.get(lore.size()-1));
	}
	
	
	//установить кол-во душ меча
	public void setsouls(ItemStack sword,int souls) {
		// Writes the count into the last lore line and rebuilds the display name as the configured
		// sword name followed by the number; the old name is read but not used.
		ItemMeta meta = sword.getItemMeta(); List<String> lore = meta.getLore(); String name = meta.getDisplayName(); String str = Integer.toString(souls);
		lore.set(lore.size() - 1, str); name = plugin.getConfig().getString("messages.sword.name"); name += str;  name = plugin.color(name);
		meta.setLore(lore); meta.setDisplayName(name); sword.setItemMeta(meta);
	}
	
	
	public void setDamageAllLevel(ItemStack sword, int lvl) {
		// The meta is read before the enchantment is removed from the stack, so it still holds the
		// old Sharpness. addEnchant with ignoreLevelRestriction true overwrites that level and
		// allows levels above the vanilla maximum, and setItemMeta writes it back.
		ItemMeta meta;		meta = sword.getItemMeta();sword.removeEnchantment(Enchantment.DAMAGE_ALL); meta.addEnchant(Enchantment.DAMAGE_ALL, lvl, true); sword.setItemMeta(meta);
	}
	
	
	//При ношении сапог prbog идет эффект скорости
	public boolean Boots(Player p) {
		// Each call reapplies Speed for 100000 ticks, so any code that checks a player's boots
		// also refreshes the buff. Leggings, Chestplate and Helmet below work the same way.
		int i = plugin.getConfig().getInt("abilities_level.boots") - 1;
		if(!Boots(p.getInventory().getBoots()))return false;
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, i));
		return true;
	}
	
	
	//При ношении поножей prbog идет эффект прыгучести
	public boolean Leggings(Player p) {
		int i = plugin.getConfig().getInt("abilities_level.leggings") - 1;
		if(!Leggings(p.getInventory().getLeggings()))return false;
		p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, i));
		return true;
	}
	
	
	//При ношении нагрудника prbog идет эффект регена
	public boolean Chestplate(Player p) {
		int i = plugin.getConfig().getInt("abilities_level.chestplate") - 1;
		if(!Chestplate(p.getInventory().getChestplate()))return false;
		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, i));
		return true;
	}
	
	
	//При ношении шлема prbog идет эффект подводного дыхания
	public boolean Helmet(Player p) {
		int i = plugin.getConfig().getInt("abilities_level.helmet") - 1;
		if(!Helmet(p.getInventory().getHelmet()))return false;
		p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 100000, i));
		return true;
	}
	

	//При ношении полного сета дает сопротивление к урону (при наличии права DragoItem.use.set.effect) и огнестойкость
	public boolean Set(Player p) {
		int i = plugin.getConfig().getInt("abilities_level.set") - 1;
		PlayerInventory inv = p.getInventory();
		// All four marked pieces must be worn; any missing or unmarked slot returns false before
		// any effect is given.
		if(! (Boots(inv.getBoots()) && Leggings(inv.getLeggings()) && Chestplate(inv.getChestplate()) && Helmet(inv.getHelmet()))) {
			return false;
		}
		// Resistance needs the permission and is added only when none is active, so an existing
		// Resistance of any level is left as it is; fire resistance follows the same rule.
		if(p.hasPermission("DragoItem.use.set.effect") && ! p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) 
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, i));
		if(! p.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE))
		p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100000, i));
		return true;
	}
	

	//Кирка prbog дает ночное видение при начале разрушения блока
	@EventHandler
	public void Pickaxe(BlockDamageEvent e) {
		Player p = e.getPlayer(); ItemStack item = p.getItemInHand();
		if(!Pickaxe(item)) return;
		// Given each time the player starts breaking a block, so the 1000-tick night vision keeps
		// being refreshed while mining.
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000, 0));
	}

	
	//Лопата prbog иногда (в 0.5%) дает огненные сферы, а иногда и яйцо дракона
	@EventHandler
	public void Spade(BlockBreakEvent e) {
		String str; Player p = e.getPlayer(); ItemStack item = p.getItemInHand(); ItemStack item1;
		if(!Spade(item))return;
		// nextInt(200) returns 0 with a chance of 1 in 200 per broken block.
		Random r = new Random(); int g = r.nextInt(200);
		if(g == 0) {
			item1 = new ItemStack(Material.DRAGON_EGG);
			str = plugin.getConfig().getString("messages.spade.found_treasure");
			p.sendMessage(plugin.color(str));
			// A find also needs a further 1-in-5 roll for the egg, about 1 in 1000 breaks overall,
			// while 1 to 10 fire spheres are always given.
			if(r.nextInt(5) == 1) p.getInventory().addItem(item1);
			p.getInventory().addItem(giveFireSphere(r.nextInt(10)+1));
		}
	}
	
	
	
	//Лук в зависимости от дальности цели наносит доп. урон
	public boolean Bow(EntityDamageByEntityEvent e, Entity damager, Entity entity) {
		// Only arrows from a player who holds the marked bow when the arrow hits qualify;
		// switching items before the hit gives nothing.
		if(!(damager instanceof Arrow)) return false; Arrow arrow = (Arrow)damager;
		if(!(arrow.getShooter() instanceof Player)) return false; 
		Player p = (Player)arrow.getShooter(); ItemStack item = p.getItemInHand();
		if(!Bow(item)) return false;
		Location loc1 = p.getLocation(), loc2 = damager.getLocation();
		// rast is the squared distance from the shooter to the arrow at impact, not the distance
		// itself.
		float rast = (float) (Math.pow(loc1.getX() - loc2.getX(), 2) + Math.pow(loc1.getY() - loc2.getY(), 2) + Math.pow(loc1.getZ() - loc2.getZ(), 2));
		// Bonus damage is rast/130, capped at 25. Example: 20 blocks away gives 400/130, about 3.1
		// extra. At 60 blocks, 3600/130 is about 27.7, so rast becomes 3250 and the bonus is 25.
		if((rast / 130f) > 25f) rast = 3250f;
		e.setDamage(e.getDamage() + (rast / 130f));
		// Every target gets the damage bonus; blindness is only for player targets, and only when
		// the shooter wears the full set.
		if(entity.getType() != EntityType.PLAYER) return false;
		if(!Set(p)) return false;
		Player player = (Player) entity; int t;
		// Blindness lasts round(1 + rast/350) seconds, capped at 8, with a 40-tick minimum.
		// Example: rast 400 gives 2.14, rounded to 2, so 40 ticks; rast 3250 gives 10.3, above 7,
		// so 8 seconds or 160 ticks.
		if((1f+ rast / 350f) > 7f) t = 8;
		else t = Math.round(1f+ rast / 350f);
		t*= 20; if(t < 40) t = 40;
		player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, t, 0));
		return true;
	}
	
	
	public boolean Sword(EntityDamageByEntityEvent e,Entity damager, Entity entity) {
		// Amplifier for the Slowness put on struck targets.
		int i = plugin.getConfig().getInt("abilities_level.sword") - 1;
		if(!(damager instanceof Player)) return false;
		Player p = (Player) damager; ItemStack item = p.getItemInHand(); if(!Sword(item)) return false;
		// Each soul adds damage_for_soul as flat damage; at 0.5 per soul, 6 souls add 3.
		int souls = getsouls(item); double multiplier_souls =plugin.getConfig().getDouble("items.sword.souls.damage_for_soul");
		if(entity instanceof Player) {
			Player player = (Player)entity; Location loc = player.getLocation(); PlayEffectSmoke(p, loc);
			player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, i)); double j = 1d;
			// The multiplier grows with the target's marked armor; calling these checks on the
			// target also refreshes the target's own armor buffs.
			if(Boots(player)) j += 0.5; if(Leggings(player)) j += 1; if(Chestplate(player)) j += 1; if(Helmet(player)) j += 0.5;
			// Example: no marked armor gives 1/1.5, clamped to 1. Leggings plus chestplate give 3,
			// raised to 4, so 2.67. The full set gives 4/1.5, also 2.67.
			if(j == 3) j = 4;j /= 1.5; if(j < 1) j = 1;
			// Player targets get both the armor multiplier and the soul bonus; monsters and
			// animals get only the soul bonus.
			e.setDamage(e.getDamage() * j + multiplier_souls * souls);
		}
		else if (entity instanceof Monster) {
			Monster mob = (Monster)entity;Location loc = mob.getLocation();PlayEffectSmoke(p, loc);e.setDamage(e.getDamage() + multiplier_souls * souls);
			mob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, i));}
		else if (entity instanceof Animals) {
			Animals mob = (Animals)entity;Location loc = mob.getLocation();e.setDamage(e.getDamage() + multiplier_souls * souls);PlayEffectSmoke(p, loc);
			mob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, i));}
		return true;
	}
	

	private void PlayEffectSmoke(Player p, Location loc) {
		// Plays smoke at the location and one and two blocks above it, moving the passed Location
		// in place.
		p.playEffect(loc, Effect.SMOKE, 0);loc.setY(loc.getY() + 1);p.playEffect(loc, Effect.SMOKE, 0);loc.setY(loc.getY() + 1);p.playEffect(loc, Effect.SMOKE, 0);
	}
	
	
	//топор всегда наносит 2x урон мобам игроку - урон x2 с шансом за целую броню
	//шанс учитывает дыры в броне
	public boolean Axe(EntityDamageByEntityEvent e, Entity damager, Entity entity) {
		if(!(damager instanceof Player)) return false;
		Player p = (Player) damager; if(!Axe(p.getItemInHand())) return false;
		Random r= new Random();
		// Any non-player target takes double damage and has a 1-in-50 chance to drop 1 to 5 fire
		// spheres where it stands.
		if(!(entity instanceof Player)) { //Если это не игрок
			e.setDamage(e.getDamage() * 2); if(r.nextInt(50) == 0) entity.getWorld().dropItem(entity.getLocation(), giveFireSphere(r.nextInt(5)+1)); return true;}
		if(entity instanceof Player) { //Сам игрок
			Player player = (Player) entity; PlayerInventory inv = player.getInventory(); int d=5;
			// getArmorContents holds the four armor slots, so d is 5 minus the empty ones, from 1
			// to 5.
			for(ItemStack jtem:inv.getArmorContents()) { //Шанс нанесение двух раз урон зависит от целости брони
				if(jtem == null) d--; else if(jtem.getType() == Material.AIR) d--;
			}
			// nextInt(d) == 0 has a chance of 1/d: a bare target is always doubled, two worn
			// pieces give 1 in 3, full armor 1 in 5.
			if(r.nextInt(d) == 0) e.setDamage(e.getDamage() * 2);
		} else e.setDamage(e.getDamage() * 2);
		if(Set(p)) //Если полный сет то хилится при каждой атаке в зависимости от урона
			p.setHealth(Math.min(p.getMaxHealth(), p.getHealth() + 0.3 * e.getDamage()));
		return true;
	}
	
	
	//При полном сете есть шанс избежать урона
	public boolean damagebog(EntityDamageByEntityEvent e, Entity entity) {
		if(!(entity instanceof Player)) return false;
		Player p = (Player) entity; if(!Set(p)) return false;
		// A full-set wearer hit by any entity has the hit cancelled 1 time in 10; the method
		// returns true whether or not the roll succeeds.
		Random r = new Random(); if(r.nextInt(10) == 0) e.setCancelled(true);
		return true;
	}
	
	
	//Постоянный ремонт алмазной брони
	public boolean po4inka_armor(Entity entity) {
		// Runs for the victim of every entity hit. Each worn marked piece gets its damage value
		// set to -100, but only when that piece's unbreakable flag is true; the checks also
		// refresh the matching buffs.
		if(!(entity instanceof Player)) return false;
		Player p = (Player) entity; PlayerInventory inv = p.getInventory();
		if(Boots(p))
			if(plugin.getConfig().getBoolean("items.boots.unbreakable")) inv.getBoots().setDurability((short) -100);
		if(Leggings(p))
			if(plugin.getConfig().getBoolean("items.leggings.unbreakable")) inv.getLeggings().setDurability((short) -100);
		if(Chestplate(p))
			if(plugin.getConfig().getBoolean("items.chestplate.unbreakable")) inv.getChestplate().setDurability((short) -100);
		if(Helmet(p))
			if(plugin.getConfig().getBoolean("items.helmet.unbreakable")) inv.getHelmet().setDurability((short) -100);
		return true;
	}
	
	
	//Скил на кирку/лопату/топор
	public boolean Silk_touch(PlayerInteractEvent e,Player p, ItemStack item) {
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return false;
		ItemMeta meta = item.getItemMeta();
		if(!(Pickaxe(item) || Spade(item) || Axe(item))) {
			return false;
		}
		// Unlike the sword skill, this checks the timer first and starts it only after a
		// successful toggle.
		if(hasSheduler(p, STR_DOUBLEEVENT)) return false; //Не дает учесть двойное нажатие на клавишу (фича minecraft)
		// Toggles Silk Touch: if present it is removed, if absent level 1 is added.
		if(meta.hasEnchant(Enchantment.SILK_TOUCH)) {
			meta.removeEnchant(Enchantment.SILK_TOUCH); item.setItemMeta(meta);
			p.sendMessage(plugin.color(plugin.getConfig().getString("messages.silk_touch_off")));
		}
		else {
			meta.addEnchant(Enchantment.SILK_TOUCH, 1, true); item.setItemMeta(meta);
			p.sendMessage(plugin.color(plugin.getConfig().getString("messages.silk_touch_on")));
		}
		createScheduler(p, STR_DOUBLEEVENT, plugin);
		return true;
	}
	
	
	//все вышеперечисленные инструменты не ломается
	public boolean po4inka_tools(ItemStack item) {
		// Resets wear to 0 on any marked tool or the bow; interact calls this for the held item
		// after every interaction.
		if(item == null) return false;
		if(!(Pickaxe(item) || Bow(item) || Spade(item) || Sword(item) || Axe(item))) {
			return false;
		}
		item.setDurability((short) 0);
		return true;
	}

	
	//Полный сет алмазной брони - визуальный эффект пламени
	@EventHandler
	public void animation(PlayerMoveEvent e) {
		// Runs on every move; with the full set, each move has a 1-in-5 chance of flame particles
		// at the feet, and Set also refreshes the set effects.
		Player p = e.getPlayer(); if(!Set(p)) return;
		Random r = new Random();
		if(r.nextInt(5) == 0) p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
	}
	
	
	//caponize pig
	//топором можно кастрировать свинью (выпадают яйца и морковь)
	@EventHandler
	public void pig(PlayerInteractAtEntityEvent e) {
		// Only a marked axe on a pig counts; the interaction is cancelled so the pig gets no
		// normal use.
		if(!Axe(e.getPlayer().getItemInHand())) return;
		if(! (e.getRightClicked() instanceof Pig)) return;
		e.setCancelled(true);
		Pig pig = (Pig) e.getRightClicked(); Player p = e.getPlayer(); ItemStack item;
		// A pig that already has Wither at amplifier 2 counts as done, so one pig gives its drops
		// only once while the effect lasts.
		if(effect((List<PotionEffect>)pig.getActivePotionEffects(), PotionEffectType.WITHER, 2)) {
			p.sendMessage(ChatColor.AQUA + "More eggs does not produce..."); return;
		}
		p.sendMessage(ChatColor.AQUA + "You castrated pig... she dies from bleeding...");
		// Wither at amplifier 2 both harms the pig and marks it for the check above.
		pig.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1000, 2)); p.playEffect(pig.getLocation(), Effect.POTION_BREAK, 4);
		item = new ItemStack(Material.EGG); item.setAmount(2); ItemMeta meta = item.getItemMeta(); meta.setDisplayName(ChatColor.GREEN + "PIG_EGG... two things... as expected.");
		// A level-0 Luck enchant with the enchant flag hidden gives the drops a glint without a
		// visible enchantment line.
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS); meta.addEnchant(Enchantment.LUCK, 0, true); item.setItemMeta(meta); p.getWorld().dropItem(pig.getLocation(), item);
		item = new ItemStack(391);item.setAmount(1);meta = item.getItemMeta();meta.setDisplayName(ChatColor.GREEN + "\u0421arrot... Whose is it?");meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addEnchant(Enchantment.LUCK, 0, true);item.setItemMeta(meta);p.getWorld().dropItem(pig.getLocation(), item);
	}
	
	
	//Разные методы надевания шлема/кирассы/...
	//Первый метод: эмуляция надевания/снятия брони кликом в инвентаре (1.8 и 1.9)
	@EventHandler
	public void nadet(InventoryClickEvent e) {
		if(!(e.getWhoClicked() instanceof Player)) return;
		// Only runs when the third version character is 8 or 9.
		if(!((Bukkit.getBukkitVersion().toCharArray()[2] == '8') || (Bukkit.getBukkitVersion().toCharArray()[2] == '9'))) return;
		ItemStack hand = e.getCurrentItem();
		ItemStack armor = e.getCursor(); Player p = (Player) e.getWhoClicked();ItemStack it;
		// The cursor is cloned so the temporary swap below places an independent copy.
		it = armor.clone();
		if(e.getClick() == ClickType.SHIFT_LEFT) {
			// A shift-left click from an armor slot counts as removal, from anywhere else as
			// wearing; both are emulated by the shift methods.
			if(e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
				snat_shift(p.getInventory(),hand, p);
			}
			else nadet_shift(p.getInventory(),hand, p);
			return;}
		if(e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {//одеваем
			// Puts the cursor copy into the armor slot so Buff sees the state after the click,
			// then restores the original so the click itself goes on as usual.
			e.setCurrentItem(it);Buff(p);e.setCurrentItem(hand);
		}
	}
	
	
	//Третий метод: эмуляция надевания брони нажатием ПКМ
	public boolean nadet(PlayerInteractEvent e,Player p, ItemStack item) {
		// In creative, returns false and recomputes no buffs.
		if(p.getGameMode() == GameMode.CREATIVE) return false;
		PlayerInventory inv = p.getInventory();
		// d records which slot was filled for a moment so it can be emptied after Buff: 1 helmet,
		// 2 chestplate, 3 leggings, 4 boots, 0 none.
		Byte d = 0;
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Only a diamond piece going into an empty slot is placed; an occupied slot is not
			// touched.
			if(item.getType() == Material.DIAMOND_HELMET && inv.getHelmet() == null) {
				inv.setHelmet(item); d = 1;
			} else if(item.getType() == Material.DIAMOND_CHESTPLATE && inv.getChestplate() == null) {
				inv.setChestplate(item); d = 2;
			} else if(item.getType() == Material.DIAMOND_LEGGINGS && inv.getLeggings() == null) {
				inv.setLeggings(item); d = 3;
			} else if(item.getType() == Material.DIAMOND_BOOTS && inv.getBoots() == null) {
				inv.setBoots(item); d = 4;
			}
		}
		// Buff runs even when nothing was placed, stripping buffs for pieces no longer worn.
		Buff(p);
		// The placed piece is taken off again, leaving the real equip to the click's normal
		// handling.
		switch(d) {
			case 1: inv.setHelmet(null); break;
			case 2: inv.setChestplate(null); break;
			case 3: inv.setLeggings(null); break;
			case 4: inv.setBoots(null); break;
			default: break;
		}
		return true;
	}
	
	
	//Выполняет Buff(p) при закрытии инвентаря
	@EventHandler
	public void NadetClose(InventoryCloseEvent e) {
		// Recomputes buffs whenever any inventory closes, so armor changes made inside it are
		// settled.
		Player p = (Player) e.getPlayer();
		Buff(p);
	}
	
	
	//Используется всеми методами надевания шлема/кирассы/...
	public void Buff(Player p) {
		// For each piece, the check grants the buff if the piece is worn. If not, the effect is
		// removed only when its amplifier equals the configured one, so the same effect from
		// another source at another level survives. Example: boots level 2 removes only Speed at
		// amplifier 1.
		List<PotionEffect> effects = (List<PotionEffect>) p.getActivePotionEffects();
		//Выдача баффов при надевании алмазной брони после финишного действия надевания/снятия
		if(!Boots(p)) if(p.hasPotionEffect(PotionEffectType.SPEED)) if(effect(effects, PotionEffectType.SPEED, plugin.getConfig().getInt("abilities_level.boots") - 1)) p.removePotionEffect(PotionEffectType.SPEED);
		if(!Leggings(p)) if(p.hasPotionEffect(PotionEffectType.JUMP)) if(effect(effects, PotionEffectType.JUMP, plugin.getConfig().getInt("abilities_level.leggings") - 1)) p.removePotionEffect(PotionEffectType.JUMP);
		if(!Chestplate(p)) if(p.hasPotionEffect(PotionEffectType.REGENERATION)) if(effect(effects, PotionEffectType.REGENERATION, plugin.getConfig().getInt("abilities_level.chestplate") - 1)) p.removePotionEffect(PotionEffectType.REGENERATION);
		if(!Helmet(p)) if(p.hasPotionEffect(PotionEffectType.WATER_BREATHING)) if(effect(effects, PotionEffectType.WATER_BREATHING, plugin.getConfig().getInt("abilities_level.helmet") - 1)) p.removePotionEffect(PotionEffectType.WATER_BREATHING);
		// When the set breaks, only Resistance is removed here; fire resistance is left alone.
		if(!Set(p)) if(p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) if(effect(effects, PotionEffectType.DAMAGE_RESISTANCE, plugin.getConfig().getInt("abilities_level.set") - 1)) p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
	}
	
	
	//Запрет крафта из обычных огненных шаров
	@EventHandler
	public void craft(PrepareItemCraftEvent e) {
		if(!plugin.getConfig().getBoolean("block_\u0441raft_from_usual_fireballs")) return;
		CraftingInventory inv = e.getInventory();
		// Indices 1 to 9 are the crafting grid; index 0 is the result slot.
		for(int i = 1; i < 10; i++) {
			if(inv.getItem(i) != null) if(inv.getItem(i).getType() == Material.FIREBALL) {
				// A single unmarked fireball anywhere in the grid empties the result.
				if(!prbog((inv.getItem(i).getItemMeta().getLore()))) {
					inv.setResult(null);
					break;
				}
			}
		}
	}
	
	
	/**
	 * Looks only at the first active effect of the given type. Returns true when its amplifier
	 * equals ampl, and false when it differs or no such effect is active.
	 */
	public boolean effect(List<PotionEffect> effects, PotionEffectType effect, int ampl) {
		for(PotionEffect s:effects) {
			if(s.getType().equals(effect)) {
				if(s.getAmplifier() == ampl) {
					return true; 
				} break;
			}
		} return false;
	}
	
	
	//Второй метод: эмуляция надевания брони shift-кликом
	public void nadet_shift(PlayerInventory inv,ItemStack item, Player p)
	{
		int id = item.getTypeId();
		switch(id) {
			case 310://helmet
				// Fills an empty slot only for a moment, so Buff grants the new piece's buff, then
				// empties it again for the real move.
				if(inv.getHelmet() == null) {
					inv.setHelmet(item);
					Buff(p);
					inv.setHelmet(null);
				}
				break;
			case 311://chestplate
				if(inv.getChestplate() == null) {
					inv.setChestplate(item);
					Buff(p);
					inv.setChestplate(null);
				}
				break;
			case 312://leggins
				if(inv.getLeggings() == null) {
					inv.setLeggings(item);
					Buff(p);
					inv.setLeggings(null);
				}
				break;
			case 313://boots
				if(inv.getBoots() == null) {
					inv.setBoots(item);
					Buff(p);
					inv.setBoots(null);
				}
				break;
		}
	}
	
	
	//Эмуляция снятия брони shift-кликом из слота брони
	public void snat_shift(PlayerInventory inv, ItemStack item, Player p)
	{
		int id = item.getTypeId();
		switch(id) {
			case 310://helmet
				// The reverse of nadet_shift: empties the slot so Buff strips that piece's buff,
				// then puts the item back.
				if(inv.getHelmet() != null) {
						inv.setHelmet(null);
						Buff(p);
						inv.setHelmet(item);
				}
				break;
			case 311://chestplate
				if(inv.getChestplate() != null) {
						inv.setChestplate(null);
						Buff(p);
						inv.setChestplate(item);
				}
				break;
			case 312://leggins
				if(inv.getLeggings() != null) {
						inv.setLeggings(null);
						Buff(p);
						inv.setLeggings(item);
				}
				break;
			case 313://boots
				if(inv.getBoots() != null) {
						inv.setBoots(null);
						Buff(p);
						inv.setBoots(item);
				}
				break;
		}
	}

	
	//Ремонт предметов огненной сферой на наковальне
	public boolean anvil(InventoryClickEvent e) {
		// Returns true only when the click was handled as a fire-sphere repair, which stops click
		// from also running nadet.
		if(!plugin.getConfig().getBoolean("repair_sphere_of_fire")) return false;
		if(! (e.getClickedInventory() instanceof AnvilInventory)) return false;
		// Slots 0 and 1 are the inputs and 2 is the result; clicks anywhere else are ignored.
		if(e.getSlot() > 2 || e.getSlot() < 0) return false; //если клик не по слотам наковальни, мы не продолжаем
		Player p = (Player)e.getWhoClicked();
		AnvilInventory inv = (AnvilInventory)e.getInventory();
		ItemStack item1,item0,it,item3;
		// it keeps the clicked item, and the clicked slot takes the cursor item, so item0 and
		// item1 below show the anvil as it would look after the click.
		it = e.getCurrentItem().clone();
		//Если на что-то нажали (смена вещей например), то оно нам не нужно
		e.setCurrentItem(e.getCursor());
		item0 = inv.getItem(0); //сам предмет
		item1 = inv.getItem(1); //предмет ремонта
		// Only a marked item in slot 0 is handled; otherwise the slot is restored and the click
		// left alone.
		if(item0 != null && prbog(item0.getItemMeta().getLore())) {
			if(!fire_sphere(item1)) {//Если ремонтируем не огненной сферой - сообщение, но сам процесс не идет
				if(item1 == null) { //если и ремонтного предмета нет, то просто возвращаем то, что кликнули
					e.setCurrentItem(it);
					return false;
				}
				// With a marked item and a repair item that is not a sphere, the slot is restored,
				// the click cancelled and a message sent.
				e.setCurrentItem(it);e.setCancelled(true);
				p.sendMessage(plugin.color(plugin.getConfig().getString("messages.attempt_repair_item_diamonds")));
				return false;
			}
			if(e.getSlot() != 2) {//если ремонтируем и это не итем репайра
				e.setCancelled(true);
				// The result copies the clicked item if it is the repaired type, otherwise slot 0,
				// with durability reset to 0; since the event is cancelled, the cursor is handed
				// the clicked item by hand.
				if(it.getType() == item0.getType()) item3 = it.clone();
				else item3 = item0.clone();
				item3.setDurability((short)0);inv.setItem(2, item3);e.setCursor(it); //отменить и указать курсору состояние it (который был)
			} else {//если мы нажали на то, что после ремонта
				// Taking the result needs an empty cursor and a result in the slot; otherwise the
				// slot is restored and the click passed on.
				if(e.getCursor().getType() != Material.AIR || it.getType() == Material.AIR) { //если курсор не воздух или результата нет
					e.setCurrentItem(it);return false;
				}
				e.setCancelled(true);
				// Hands the repaired item to the cursor, empties the result and slot 0, and uses
				// up one sphere.
				e.setCursor(it);e.setCurrentItem(null);
				item1.setAmount(item1.getAmount() - 1);inv.setItem(0, null);inv.setItem(1, item1);
			}
			return true;
		}
		e.setCurrentItem(it);
		return false;
	}
	
	
	// Проверка предмета на то, что пренадлежит
	//===================================================================================
	public boolean Boots(ItemStack item) {
		// Every per-type check works alike: null or the wrong material returns false, and
		// otherwise the lore marker decides.
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_BOOTS) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean Leggings(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_LEGGINGS) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean Chestplate(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_CHESTPLATE) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean Helmet(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_HELMET) return false;
		return prbog(item.getItemMeta().getLore());
	}
	

	/**
	 * Identifies the plugin sword; the sword skill, soul counting and the death handler all rely
	 * on this check.
	 */
	public boolean Sword(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_SWORD) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean Bow(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.BOW) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean Pickaxe(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_PICKAXE) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	public boolean Spade(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_SPADE) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean Axe(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.DIAMOND_AXE) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	/**
	 * Fire spheres are fireball items that carry the marker, as built by giveFireSphere.
	 */
	public boolean fire_sphere(ItemStack item) {
		if(item == null) return false; 
		if(item.getType() != Material.FIREBALL) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	
	public boolean prbog(List<String> lore) {
		// Needs a line exactly equal to "=+++="; items without lore return false here.
		if(lore == null) return false;
		for(String s : lore)
			if(s.equals("=+++="))
				return true;
		return false;
	}
	
	
	//Обработчики событий
	//===================================================================================
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		// The sword skill is tried first, then the silk-touch toggle, and the armor emulation only
		// if both decline. Wear repair of the held tool runs after every interact.
		Player p = e.getPlayer(); 
		ItemStack item = p.getItemInHand();
		if(!Sword(e, p, item))
			if(!Silk_touch(e, p, item))
				nadet(e, p, item);
		po4inka_tools(item);
	}//END interact(PlayerInteractEvent e)
	
	
	@EventHandler
	public void damage(EntityDamageByEntityEvent e) {
		// Attacker skills are tried in the order bow, sword, axe, stopping at the first that
		// applies; dodge and armor repair always run for the victim.
		Entity entity,damager;
		damager = e.getDamager();entity = e.getEntity();
		if(!Bow(e,damager,entity))
			if(!Sword(e,damager,entity))
				Axe(e,damager,entity);
		damagebog(e, entity);
		po4inka_armor(entity);
	}//End damage(EntityDamageByEntityEvent e)
	
	
	@EventHandler
	public void click(InventoryClickEvent e) {
		// A handled anvil repair skips the armor emulation for that click.
		if(!anvil(e))
			nadet(e);
	}
	
	
	//Sphere of fire
	public ItemStack giveFireSphere(int amount){
		// Amount is taken as given; Spade passes 1 to 10 and Axe 1 to 5.
		ItemStack item = new ItemStack(Material.FIREBALL); item.setAmount(amount); ItemMeta meta = item.getItemMeta(); List<String> lore; String str1;
		str1 = plugin.getConfig().getString("messages.fire.name");str1=plugin.color(str1);lore = plugin.getConfig().getStringList("messages.fire.lore");
		// The marker is appended after the configured lore, then the whole list is colored; a
		// hidden level-0 Silk Touch adds the glint.
		lore.add("=+++="); lore = plugin.color(lore); meta.setDisplayName(str1);meta.setLore(lore);meta.addEnchant(Enchantment.SILK_TOUCH, 0, true); meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		return item;
	}
	
	
	//Выдача номера первой строки, начинающейся с str
	//=============================================================================================
	public int give_number(String str, List<String> list) {
		// Returns the index of the first line that starts with str, or -1 if none does; an empty
		// str matches the first line. Example: "ab" in ["x", "abc"] gives 1.
		Boolean bool = true; int number=-1;
		for(String stroka:list) {
			number++;
			// Lines shorter than str cannot start with it and are skipped before charAt could run
			// past their end.
			if(stroka.length() < str.length())continue;
			for(int i=0; i< str.length();i++) {
				if(str.charAt(i)!=stroka.charAt(i)) {
					bool= false;
					break;
				}
			}
			if(bool) return number;
			bool= true;
		}return -1;
	}
	

	public void snat_debuffs(Player p) {
		Collection<PotionEffect> effects = p.getActivePotionEffects();
		for(PotionEffect eff:effects) {
			// Instant effects are skipped, and Mining Fatigue at amplifier 0 or 1 is kept; only
			// stronger fatigue is cleared, along with the other listed effects.
			if(eff.getType().isInstant()) continue;
			if(eff.getType()==PotionEffectType.SLOW_DIGGING && (eff.getAmplifier()==1 || eff.getAmplifier()==0))continue;
			PotionEffectType type=eff.getType();
			if(type.equals(PotionEffectType.BLINDNESS)
			|| type.equals(PotionEffectType.CONFUSION)
			|| type.equals(PotionEffectType.HUNGER)
			|| type.equals(PotionEffectType.POISON)
			|| type.equals(PotionEffectType.SLOW)
			|| type.equals(PotionEffectType.SLOW_DIGGING)
			|| type.equals(PotionEffectType.WEAKNESS)
			|| type.equals(PotionEffectType.WITHER)){
				p.removePotionEffect(type);
			}
		}//end for(PotionEffect eff:effects)
	}//END snat_debuffs()
	
	
}
