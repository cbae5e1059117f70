/*
 * Opens a dragon egg on right click. It cancels the interaction, takes one egg from the hand and
 * gives a stack of fireballs named and described from the config. Their lore carries the =+++=
 * marker line that DragoCross.prbog also looks for. It then sends a message chosen by how many
 * fireballs fell.
 */
package Drago.main;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DragoEgg implements Listener
{
	private DragoItem plugin;
	public DragoEgg(DragoItem plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void Drago(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		
		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		ItemStack item = p.getItemInHand();
		if (item.getType() != Material.DRAGON_EGG) return;
		e.setCancelled(true);
		
		//рандом
		Random random = new Random();
		// The first roll gives 3 to 17, and a result above 9 is rolled once more. If that roll is
		// still above 9, it is kept only when nextInt(6) is 0, one time in six; otherwise the
		// amount drops to 3 to 5.
		int amount = random.nextInt(15) + 3;
		if (amount > 9)
		{
			//рандом 2
			amount = random.nextInt(15) + 3;
		}
		if (amount > 9 && random.nextInt(6) != 0)
		{
			//рандом 3
			amount = random.nextInt(3) + 3;
		}
		
		//убавить яйцо
		item.setAmount(item.getAmount() - 1);
		p.setItemInHand(item);
		
		//дать фаерболов + изменнение
		ItemStack fireballs = new ItemStack(Material.FIREBALL);
		fireballs.setAmount(amount);
		ItemMeta meta = fireballs.getItemMeta();
		String name = plugin.getConfig().getString("messages.fire.name");
		name = plugin.color(name);
		List<String> lore = plugin.getConfig().getStringList("messages.fire.lore");
		lore.add("=+++=");
		lore = plugin.color(lore);
		meta.setDisplayName(name);
		meta.setLore(lore);
		// Silk touch at level 0 is accepted because of the true flag, and HIDE_ENCHANTS keeps the
		// enchantment from being listed.
		meta.addEnchant(Enchantment.SILK_TOUCH, 0, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		fireballs.setItemMeta(meta);
		String amountText = Integer.toString(amount);
		p.getInventory().addItem(fireballs);
		p.updateInventory();
		
		//приходяшие сообщения.
		if (amount > 7)
		{
			String message = plugin.getConfig().getString("messages.dragoegg_open.fell_more_than_7");
			message = plugin.color(message);
			message = message.replace("@", amountText);
			p.sendMessage(message);
		}
		else if ( amount > 4 )
		{
			String message = plugin.getConfig().getString("messages.dragoegg_open.fell_more_than_4");
			message = plugin.color(message);
			message = message.replace("@", amountText);
			p.sendMessage(message);
		}
		else if (amount == 1)
		{
			String message = plugin.getConfig().getString("messages.dragoegg_open.fell_1");
			message = plugin.color(message);
			message = message.replace("@", amountText);
			p.sendMessage(message);
		}
		else
		{
			String message = plugin.getConfig().getString("messages.dragoegg_open.fell_more_than_1");
			message = plugin.color(message);
			message = message.replace("@", amountText);
			p.sendMessage(message);
		}
	}
}
