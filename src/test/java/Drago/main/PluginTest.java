package Drago.main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in an empty folder with DragoItem loaded from plugin.yml, and a player p. */
abstract class PluginTest {
	private static int players;
	@TempDir
	File folder;
	Server server;
	JavaPlugin plugin;
	Player p;
	PlayerInventory inv;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		plugin = server.loadPlugin(PluginTest.class.getClassLoader());
		p = player("p");
		inv = p.getInventory();
	}

	/** Player names stay unique, since the plugin keeps its timers in static lists. */
	Player player(String name) {
		return new Player(name + ++players, new Location(server.getWorld(), 0, 64, 0));
	}

	/** The result of the plugin's recipe for that material. */
	ItemStack item(Material type) {
		for (ShapedRecipe recipe : server.getRecipes())
			if (recipe.getResult().getType() == type) return recipe.getResult();
		throw new IllegalArgumentException(type.name());
	}

	void wearSet(Player player) {
		PlayerInventory inv = player.getInventory();
		inv.setBoots(item(Material.DIAMOND_BOOTS));
		inv.setLeggings(item(Material.DIAMOND_LEGGINGS));
		inv.setChestplate(item(Material.DIAMOND_CHESTPLATE));
		inv.setHelmet(item(Material.DIAMOND_HELMET));
	}

	/** Each active effect as "TYPE duration amplifier". */
	static List<String> effects(LivingEntity entity) {
		List<String> list = new ArrayList<>();
		for (PotionEffect e : entity.getActivePotionEffects())
			list.add(e.getType() + " " + e.getDuration() + " " + e.getAmplifier());
		return list;
	}

	void reload() {
		server.dispatchCommand(server.getConsoleSender(), "dragonitems reload");
	}

	<T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	PlayerInteractEvent click(Action action) {
		return fire(new PlayerInteractEvent(p, action));
	}

	/** Replaces text in plugins/DragoItem/config.yml without reloading it. */
	void edit(String from, String to) throws Exception {
		Path config = new File(plugin.getDataFolder(), "config.yml").toPath();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
