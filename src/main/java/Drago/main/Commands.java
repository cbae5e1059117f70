/*
 * Handles the plugin's command. reload needs the DragoItem.reload permission, reloads the config
 * and reports through write. kd works only for players and puts the sender's name in KD for 100
 * ticks, refusing a repeat use until then.
 */
package Drago.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
	private List<String> KD = new ArrayList<String>();


	private DragoItem plugin;
	public Commands(DragoItem plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender send, Command cmd, String arg,
			String[] args) 
	{
		// Returning false with no arguments lets Bukkit show the command's usage text.
		if (args.length == 0) return false;
		if (args[0].equals("reload"))
		{
			if (send.hasPermission("DragoItem.reload") == false)
			{
				send.sendMessage(this.plugin.color(this.plugin.getConfig().getString("messages.no_permission")));
				return true;
			}
			plugin.reloadConfig();
			this.write(send);
			return true;
		}
		// The reload branch above also works from the console, but kd needs a Player.
		if (!(send instanceof Player)) return false;
		Player p = (Player)send;
		if (args[0].equals("kd"))
		{
			this.create_sheduler(p);
			return true;
		}
		return false;
	}
	
	public void write(CommandSender send)
	{
		if (send instanceof Player) send.sendMessage(this.plugin.getConfig().getString("messages.config_reload"));
		else { this.plugin.getLogger().info(this.plugin.getConfig().getString("messages.config_reload")); }
	}
	
	private void create_sheduler(Player p)
	{
		final String name = p.getName();
		if (KD.contains(name))
		{
			p.sendMessage("Кулдаун");
			return;
		}
		KD.add(name);
		// Runs on the server thread after the delay and removes the name, so the player may use kd
		// again.
		Runnable task = new Runnable()
		{
			@Override
			public void run() 
			{
				for (int i = 0; i < KD.size(); i++)
				{
					if (KD.get(i).equals(name))
					{
						KD.remove(i);
					}
				}
			}
		};
		// 20L*5 is 100 ticks, which is five seconds at the normal 20 ticks per second.
		Bukkit.getScheduler().runTaskLater(plugin, task, 20L*5);
		p.sendMessage("Жди 5 сек");
	}

}
