/*
 * Checks start-up: the plugin writes a default config.yml into its data folder and registers ten
 * shaped recipes in a fixed order. The sword result carries its coloured name, sharpness 5 and a
 * lore that ends with the mark and a soul count of 0.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
	@Test
	void enablesWithDefaultConfigAndTenRecipes() throws Exception {
		assertTrue(new File(folder, "plugins/DragoItem/config.yml").isFile());
		// The order matters, since item() takes the first recipe whose result has the asked
		// material.
		assertArrayEquals(new Material[] {Material.ARMOR_STAND, Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS,
				Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET, Material.DIAMOND_SWORD, Material.DIAMOND_PICKAXE,
				Material.DIAMOND_SPADE, Material.DIAMOND_AXE, Material.BOW},
				server.getRecipes().stream().map(r -> r.getResult().getType()).toArray());
		ItemMeta sword = item(Material.DIAMOND_SWORD).getItemMeta();
		assertEquals("\u00a76Dragon sword \u00a77\u00a720", sword.getDisplayName());
		List<String> lore = sword.getLore();
		// The last lore line is the soul count, 0 for a newly crafted sword.
		assertEquals(Arrays.asList("=+++=", "0"), lore.subList(lore.size() - 2, lore.size()));
		assertEquals(5, sword.getEnchantLevel(Enchantment.DAMAGE_ALL));
	}
}
