/*
 * Applies defences when a player is damaged by an entity. A bare-handed melee hit is turned back
 * on the attacker and may then be evaded, magic and poison damage is cut by a percentage, and
 * projectiles may be deflected. Each number comes from summa, which adds the configured value for
 * every worn piece the inherited checks accept, plus a full set bonus.
 */
package Drago.main;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class DragoDef extends DragoBuff implements Listener
{
	
	public DragoDef(DragoItem plugin)
	{
		super(plugin);
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e)
	{
		
		if (!(e.getEntity() instanceof Player)) return;
		EntityDamageEvent.DamageCause cause = e.getCause();
		Player p = (Player)e.getEntity();
		
		// Damage_Attack runs only when Damage_hand succeeded, so evasion applies only to
		// bare-handed hits on a victim that passes Set.
		if (cause == EntityDamageEvent.DamageCause.ENTITY_ATTACK && this.Damage_hand(e, p) == true) this.Damage_Attack(e, p); 
		if (cause == EntityDamageEvent.DamageCause.MAGIC || cause == EntityDamageEvent.DamageCause.POISON) this.Damage_Magick(e, p);
		if (cause == EntityDamageEvent.DamageCause.PROJECTILE) this.Damage_Arrow(e, p);
		
	}
	
	public void Damage_Attack(EntityDamageByEntityEvent e, Player p)
	{
		Random random = new Random();
		int chance = this.summa(p, "evasion_attack_change(%)");
		// nextInt(100) gives 0 to 99, so a chance of 30 cancels about three hits in ten, and zero
		// or less never cancels.
		if ((random.nextInt(100) < chance) || (chance >= 100)) e.setCancelled(true);
	}
	
	public boolean Damage_hand(EntityDamageByEntityEvent e, Player p)
	{
		
		if (!this.Set(p)) return false;
		if (!(e.getDamager() instanceof Player)) return false;
		Player damager = (Player)e.getDamager();
		ItemStack item = damager.getItemInHand();
		if (item.getType() != Material.AIR) return false;
		
		// An attacker who also passes Set is left alone. Otherwise the hit deals nothing, and the
		// attacker takes 2.0 damage credited to the victim and burns for 100 ticks.
		if (this.Set(damager)) return false;
		e.setDamage(0.0);
		damager.damage(2.0, p);
		damager.setFireTicks(100);
		return true;
		
	}
	
	public void Damage_Magick(EntityDamageByEntityEvent e, Player p)
	{
		double damage = e.getDamage();
		int pr_full = 0;
		double dmg = damage;
		pr_full = 100 - this.summa(p, "magic_resistance(%)");
		
		if (pr_full <= 0)
		{
			e.setCancelled(true);
			return;
		}
		
		// With 25 percent resistance pr_full is 75, so 8.0 damage becomes 6.0. Resistance of 100
		// or more was cancelled above.
		dmg = (damage*(pr_full/100.0));
		
		e.setDamage(dmg);
	}
	
	public void Damage_Arrow(EntityDamageByEntityEvent e, Player p)
	{
		Random random = new Random();
		int chance = this.summa(p, "flip_arrow_change(%)");
		if ((random.nextInt(100) < chance) || (chance >= 100)) e.setCancelled(true);
	}
	
	/**
	 * Missing config keys read as 0, so a piece with no entry adds nothing. With helmet 10 and
	 * boots 5 accepted and no set bonus, the result is 15.
	 */
	public int summa(Player p, String name)
	{
		int pr_full = 0;
		
		PlayerInventory inv = p.getInventory();
		if (this.Helmet(inv.getHelmet()))
		{
			int pr = this.plugin.getConfig().getInt("items.helmet." + name);
			pr_full += pr;
		}
		if (this.Chestplate(inv.getChestplate()))
		{
			int pr = this.plugin.getConfig().getInt("items.chestplate." + name);
			pr_full += pr;
		}
		if (this.Leggings(inv.getLeggings()))
		{
			int pr = this.plugin.getConfig().getInt("items.leggings." + name);
			pr_full += pr;
		}
		if (this.Boots(inv.getBoots()))
		{
			int pr = this.plugin.getConfig().getInt("items.boots." + name);
			pr_full += pr;
		}
		if (this.Set(p))
		{
			int pr = this.plugin.getConfig().getInt("full_set_armor." + name);
			pr_full += pr;
		}
		return pr_full;
	}
	
	
	
}
