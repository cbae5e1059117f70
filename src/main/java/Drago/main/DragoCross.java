/*
 * Gives an armor stand whose lore holds the line =+++= an invisibility skill. Left-clicking with
 * it makes the holder invisible, and right-clicking another player makes that player invisible.
 * Both paths check and start the cross cooldown through the inherited scheduler helpers, and they
 * start a crosseffect entry on whoever turns invisible. While that entry exists, the damage
 * handler cancels melee and projectile hits on that player and multiplies all other damage by
 * seven.
 */
package Drago.main;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DragoCross extends DragoScheduler implements Listener
{
	private DragoItem plugin;
	public static final String STR_CROSS = "cross";
	public DragoCross(DragoItem plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void crossUseOnHimself(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (Cross(item, p) == false) return;
		
		// Every interaction made with the item is cancelled, right clicks included, before the
		// check that keeps only left clicks.
		e.setCancelled(true);
		if (e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) return;
		
		if (this.hasSheduler(p, STR_CROSS) == true)
		{
			p.sendMessage(this.plugin.color(this.plugin.getConfig().getString("messages.cross.cooldown")));
			return;
		}
		// Both entries go on the user here, so the damage handler then treats the user as under
		// the effect.
		this.createScheduler(p, STR_CROSS, this.plugin);
		this.createScheduler(p, "crosseffect", this.plugin);
		// The config value is in seconds, and multiplying by 20 gives ticks: a value of 10 becomes
		// 200.
		int duration = this.plugin.getConfig().getInt("abilities_duration_in_second.cross")*20;
		p.removePotionEffect(PotionEffectType.INVISIBILITY);
		p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration, 1));
		String message = this.plugin.getConfig().getString("messages.cross.use_skill");
		p.sendMessage(this.plugin.color(message));
		
		for (int i = 1; i < 10; i ++)
		{
			p.playEffect(p.getLocation(), Effect.POTION_BREAK, 2);
		}
		
	}
	
	@EventHandler
	public void crossUseOnPlayer(PlayerInteractEntityEvent e) throws InterruptedException
	{
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (Cross(item, p) == false) return;
		
		
		if (this.hasSheduler(p, STR_CROSS) == true)
		{
			p.sendMessage(this.plugin.color(this.plugin.getConfig().getString("messages.cross.cooldown")));
			return;
		}
		
		
		
		Entity ent = e.getRightClicked();
		int duration = this.plugin.getConfig().getInt("abilities_duration_in_second.cross")*20;
		
		// The cooldown starts only when the clicked entity is a player, so clicking any other
		// entity uses nothing up.
		if (ent instanceof Player)
		{
			this.createScheduler(p, STR_CROSS, this.plugin);
			Player target = (Player)ent;
			this.createScheduler(target, "crosseffect", this.plugin);
			String message = this.plugin.getConfig().getString("messages.cross.use_skill");
			String onPlayerMessage = this.plugin.getConfig().getString("on_player_use_skill");
			
			p.sendMessage(this.plugin.color(message));
			target.sendMessage(this.plugin.color(onPlayerMessage));
			target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration, 1));
			for (int i = 1; i < 10; i ++)
			{
				p.playEffect(target.getLocation(), Effect.POTION_BREAK, 2);
			}
		}
		else return;
		
	}
	
	@EventHandler
	public void damage(EntityDamageEvent e)
	{
		if (this.isPlayerCrossEffect(e) == false) return;
		// Causes are compared by their enum names. A melee or projectile hit is cancelled, while
		// other damage, such as a 2.0 fall, becomes 14.0.
		if ((e.getCause().toString().equals("ENTITY_ATTACK")) || 
				e.getCause().toString().equals("PROJECTILE"))
		{
			
			e.setCancelled(true);
		}
		else
		{
			e.setDamage(e.getDamage()*7);
		}
	}
	
	public boolean Cross(ItemStack item, Player p)
	{
		if (item == null) return false;
		if (item.getType() != Material.ARMOR_STAND) return false;
		return prbog(item.getItemMeta().getLore());
	}
	
	public boolean isPlayerCrossEffect(EntityDamageEvent e)
	{
		if (e.getEntity() instanceof Player)
		{
			Player p = (Player)e.getEntity();
			if (this.hasSheduler(p, "crosseffect")) return true;
		}
		return false;
	}
	
	/**
	 * Returns true as soon as one lore line equals the marker exactly, and false for null lore.
	 */
	public boolean prbog(List<String> lore)
	{
		if (lore == null) return false;
		for (String line : lore)
		{
			if (line.equals("=+++=")) return true;
		}
		return false;
	}
}
