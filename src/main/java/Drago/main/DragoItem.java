/*
 * Builds a set of custom dragon weapons, armour and a cross item from config.yml and registers a
 * crafting recipe for each when the plugin is enabled. onEnable first makes sure a config file
 * exists, then registers the DragoCross, DragoEgg and DragoDef listeners and the dragonitems
 * command executor, and only then calls the craft methods. Every craft method follows the same
 * pipeline: it reads a display name and lore list from messages.<item>, colours them with the
 * color helpers, applies enchantment levels read through ench, and registers a ShapedRecipe whose
 * result is that finished item. Config values are read once at enable time, so edits to names,
 * lore or levels only show up in recipes registered afterwards.
 */
package Drago.main;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class DragoItem extends JavaPlugin{

	/**
	 * Order matters here: the config must be present before any craft method runs, because every
	 * craft method reads names, lore and enchantment levels from it.
	 */
	public void onEnable()
	{
		
		File config = new File(this.getDataFolder() + File.separator + "config.yml");
        // The defaults are copied only when config.yml is absent on disk, so an existing file
        // written by a server owner is left as it is.
        if (!config.exists())
        {
            this.getLogger().info("Create new config...");
            this.getConfig().options().copyDefaults(true);
            saveDefaultConfig();
        }
		
        // Each listener and the command executor get this plugin instance, which gives them access
        // to getConfig and the public color, Read, Read1 and ench helpers.
        Bukkit.getPluginManager().registerEvents(new DragoCross(this), this);
        Bukkit.getPluginManager().registerEvents(new DragoEgg(this), this);
        Bukkit.getPluginManager().registerEvents(new DragoDef(this), this);
        
        getCommand("dragonitems").setExecutor(new Commands(this));
        // Each call adds one recipe to the server, so these calls run once per enable.
        this.craftCross();
        this.craftBoots();
        this.craftLeggings();
        this.craftChestplate();
        this.craftHelmet();
        this.craftSword();
        this.craftPickaxe();
        this.craftSpade();
        this.craftAxe();
        this.craftBow();

        
	}
	
	/**
	 * The boots recipe puts FIREBALL in both bottom corners and both middle-row sides,
	 * DIAMOND_BOOTS in the centre and DRAGON_EGG in the bottom middle, leaving the top row empty.
	 */
	private void craftBoots(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.boots.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.boots.lore");
		// The marker is appended after the configured lore lines, so it is always the last lore
		// line, and it is added before colouring so it passes through color as well.
		lore.add("=+++="); //Hardcoded...-.-
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		// The third argument true lets addEnchant accept levels beyond the vanilla maximum, so any
		// level read from config is applied as given.
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL , ench("boots","PROTECTION_ENVIRONMENTAL"), true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS , ench("boots","PROTECTION_EXPLOSIONS"), true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE , ench("boots","PROTECTION_FIRE"), true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE , ench("boots","PROTECTION_PROJECTILE"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("boots","DURABILITY"), true);
		meta.addEnchant(Enchantment.PROTECTION_FALL , ench("boots","PROTECTION_FALL"), true);
		meta.addEnchant(Enchantment.DEPTH_STRIDER , ench("boots","DEPTH_STRIDER"), true);
		item.setItemMeta(meta);
		
		// The ShapedRecipe takes the fully built item, including name, lore and enchantments, as
		// its result, so the item meta must be set before this line.
		ShapedRecipe recipe = new ShapedRecipe(item);
		// Each string is one grid row and a space is an empty slot; letters map to materials
		// through the setIngredient calls that follow.
		recipe.shape("   ","ABA","ACA");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_BOOTS);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}

	/**
	 * The leggings differ from the boots in their pattern, a full top row of fireballs, and in
	 * having THORNS instead of fall protection and depth strider.
	 */
	private void craftLeggings(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.leggings.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.leggings.lore");
		lore.add("=+++=");//Hardcoded...-.-
		
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL , ench("leggings","PROTECTION_ENVIRONMENTAL"), true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS , ench("leggings","PROTECTION_EXPLOSIONS"), true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE , ench("leggings","PROTECTION_FIRE"), true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE , ench("leggings","PROTECTION_PROJECTILE"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("leggings","DURABILITY"), true);
		meta.addEnchant(Enchantment.THORNS , ench("leggings","THORNS"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		recipe.shape("AAA","ABA","ACA");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_LEGGINGS);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}

	private void craftChestplate(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.chestplate.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.chestplate.lore");
		lore.add("=+++=");//Hardcoded...-.-
		
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL , ench("chestplate","PROTECTION_ENVIRONMENTAL"), true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS , ench("chestplate","PROTECTION_EXPLOSIONS"), true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE , ench("chestplate","PROTECTION_FIRE"), true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE , ench("chestplate","PROTECTION_PROJECTILE"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("chestplate","DURABILITY"), true);
		meta.addEnchant(Enchantment.THORNS , ench("chestplate","THORNS"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// The dragon egg sits in the top middle here, while the rest of the border is fireballs
		// around the chestplate in the centre.
		recipe.shape("ACA","ABA","AAA");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_CHESTPLATE);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}

	private void craftHelmet(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.helmet.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.helmet.lore");
		lore.add("=+++=");//Hardcoded...-.-
		
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL , ench("helmet","PROTECTION_ENVIRONMENTAL"), true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS , ench("helmet","PROTECTION_EXPLOSIONS"), true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE , ench("helmet","PROTECTION_FIRE"), true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE , ench("helmet","PROTECTION_PROJECTILE"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("helmet","DURABILITY"), true);
		meta.addEnchant(Enchantment.THORNS , ench("helmet","THORNS"), true);
		meta.addEnchant(Enchantment.WATER_WORKER, ench("helmet","WATER_WORKER"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// The helmet pattern leaves both bottom corners empty, with the egg below the helmet.
		recipe.shape("AAA","ABA"," C ");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_HELMET);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}

	private void craftSword(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.sword.name");
		// The suffix is colour code &2 followed by the character 0, so after translation the name
		// ends in a 0 drawn in dark green.
		displayName =displayName+ "&20";
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.sword.lore");
		lore.add("=+++=");//Hardcoded...-.-
		// A second hardcoded lore line "0" follows the marker, making the sword's lore two lines
		// longer than the configured list.
		lore.add("0");//Hardcoded...-.-
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);	
		meta.addEnchant(Enchantment.LOOT_BONUS_MOBS , ench("sword","LOOT_BONUS_MOBS"), true);
		meta.addEnchant(Enchantment.DAMAGE_ALL , ench("sword","DAMAGE_ALL"), true);
		meta.addEnchant(Enchantment.DAMAGE_UNDEAD , ench("sword","DAMAGE_UNDEAD"), true);
		meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, ench("sword","DAMAGE_ARTHROPODS"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("sword","DURABILITY"), true);
		meta.addEnchant(Enchantment.FIRE_ASPECT , ench("sword","FIRE_ASPECT"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// The sword needs three dragon eggs in the bottom row, more than any other item here.
		recipe.shape("AAA","ABA","CCC");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_SWORD);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	private void craftBow(){
		
		ItemStack item = new ItemStack(Material.BOW);
		ItemMeta meta = item.getItemMeta();
		
		//Standart Anhängen
		
		String displayName = getConfig().getString("messages.bow.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.bow.lore");
		lore.add("=+++=");//Hardcoded...-.-
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);	
		
		// Individuelle Verzauberungen
		
		meta.addEnchant(Enchantment.ARROW_DAMAGE , ench("bow","ARROW_DAMAGE"), true);
		meta.addEnchant(Enchantment.ARROW_KNOCKBACK , ench("bow","ARROW_KNOCKBACK"), true);
		meta.addEnchant(Enchantment.ARROW_INFINITE , ench("bow","ARROW_INFINITE"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("bow","DURABILITY"), true);
		meta.addEnchant(Enchantment.ARROW_FIRE, ench("bow","ARROW_FIRE"), true);
		item.setItemMeta(meta);
		
		//Rezepte
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// The shape matches the sword's, but the centre ingredient is BOW, so the two recipes do
		// not collide.
		recipe.shape("AAA","ABA","CCC");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.BOW);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	private void craftPickaxe(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.pickaxe.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.pickaxe.lore");
		lore.add("=+++=");//Hardcoded...-.-
		// Setting the display name before colouring the lore has no effect on the result; only the
		// translated list is stored with setLore.
		meta.setDisplayName(displayName);
		lore = color(lore);
		meta.setLore(lore);	
		meta.addEnchant(Enchantment.DIG_SPEED , ench("pickaxe","DIG_SPEED"), true);
		meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS , ench("pickaxe","LOOT_BONUS_BLOCKS"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("pickaxe","DURABILITY"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// A T shape: three fireballs on top, the pickaxe in the middle and the egg below it.
		recipe.shape("AAA"," B "," C ");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_PICKAXE);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	private void craftSpade(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_SPADE);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.spade.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.spade.lore");
		lore.add("=+++=");//Hardcoded...-.-
		lore = color(lore);
		meta.setDisplayName(displayName);
		meta.setLore(lore);	
		meta.addEnchant(Enchantment.DIG_SPEED , ench("spade","DIG_SPEED"), true);
		meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS , ench("spade","LOOT_BONUS_BLOCKS"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("spade","DURABILITY"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// A single column of fireball, spade and egg, with the outer columns left empty.
		recipe.shape(" A "," B "," C ");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_SPADE);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	private void craftAxe(){
		
		ItemStack item = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.axe.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.axe.lore");
		lore.add("=+++=");//Hardcoded...-.-
		meta.setDisplayName(displayName);
		lore = color(lore);
		meta.setLore(lore);	
		// The axe combines the digging enchantments of the other tools with the sword's combat
		// enchantments, all at levels from items.axe.enchantments.
		meta.addEnchant(Enchantment.DIG_SPEED , ench("axe","DIG_SPEED"), true);
		meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS , ench("axe","LOOT_BONUS_BLOCKS"), true);
		meta.addEnchant(Enchantment.DURABILITY , ench("axe","DURABILITY"), true);
		meta.addEnchant(Enchantment.LOOT_BONUS_MOBS , ench("axe","LOOT_BONUS_MOBS"), true);
		meta.addEnchant(Enchantment.DAMAGE_ALL , ench("axe","DAMAGE_ALL"), true);
		meta.addEnchant(Enchantment.DAMAGE_UNDEAD , ench("axe","DAMAGE_UNDEAD"), true);
		meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, ench("axe","DAMAGE_ARTHROPODS"), true);
		meta.addEnchant(Enchantment.FIRE_ASPECT , ench("axe","FIRE_ASPECT"), true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// Fireballs fill the top right and the middle right, with the axe in the centre and the
		// egg below it.
		recipe.shape(" AA"," BA"," C ");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.DIAMOND_AXE);
	    recipe.setIngredient('C', Material.DRAGON_EGG);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	/**
	 * Unlike the other items, the cross does not upgrade an existing item: its result is a single
	 * ARMOR_STAND, crafted from fireballs and obsidian with no dragon egg.
	 */
	private void craftCross(){
		
		ItemStack item = new ItemStack(Material.ARMOR_STAND ,1);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.cross.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.cross.lore");
		lore.add("=+++=");//Hardcoded...-.-
		lore = color(lore);
		// LUCK at level 1 gives the item the enchanted glint, and HIDE_ENCHANTS keeps that
		// enchantment out of the tooltip, so players see only the configured name and lore.
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.setDisplayName(displayName);
		meta.setLore(lore);	
		meta.addEnchant(Enchantment.LUCK, 1 , true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		// Obsidian takes the four corners and fireballs fill the plus-shaped cross between them.
		recipe.shape("BAB","AAA","BAB");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.OBSIDIAN);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	// Wird in onEnable nicht registriert
	private void craftPotion_harm(){
		
		ItemStack item = new ItemStack(Material.POTION);
		ItemMeta meta = item.getItemMeta();
		String displayName = getConfig().getString("messages.cross.name");
		displayName = color(displayName);
		List<String> lore = getConfig().getStringList("messages.cross.lore");
		lore.add("=+++=");//Hardcoded...-.-
		lore = color(lore);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.setDisplayName(displayName);
		meta.setLore(lore);	
		meta.addEnchant(Enchantment.LUCK, 1 , true);
		item.setItemMeta(meta);
		
		ShapedRecipe recipe = new ShapedRecipe(item);
		recipe.shape("BAB","AAA","BAB");
	    recipe.setIngredient('A', Material.FIREBALL);
	    recipe.setIngredient('B', Material.OBSIDIAN);
	    Bukkit.getServer().addRecipe(recipe);
	    
	}
	
	/**
	 * The & character is turned into the section sign wherever it comes before a valid colour or
	 * format code, so "&6Drago" becomes gold text.
	 */
	public String color (String text){
		
		text = ChatColor.translateAlternateColorCodes('&',text);
		return text;
		
	}
	
	/**
	 * The list is changed in place and the same reference is returned, so callers see their own
	 * list altered as well.
	 */
	public List<String> color (List<String> lore){
		
		for (int i = 0; i < lore.size(); i++) {
			lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
		}
		return lore;
	}
	
	/**
	 * Returns the raw config string with no colour translation; callers must pass it through color
	 * themselves.
	 */
	public String Read (String path) {
		
		return getConfig().getString(path);
		
	}
	
	public List<String> Read1 (String path) {
		
		return getConfig().getStringList(path);
		
	}
	
	public void Config(){
		
		int sword = getConfig().getInt("abilities_level.sword");
		int boots = getConfig().getInt("abilities_level.boots");
		int leggings = getConfig().getInt("abilities_level.leggings");
		int chestplate = getConfig().getInt("abilities_level.chestplate");
		int helmet = getConfig().getInt("abilities_level.helmet");
		int fullSet = getConfig().getInt("abilities_level.set");
		int sword_skill = getConfig().getInt("abilities_level.sword_skill");
		
	}
	
	/**
	 * Builds the key items.<item>.enchantments.<enchant>; for example, ench("boots","DURABILITY")
	 * reads items.boots.enchantments.DURABILITY, and a missing key yields getInt's default of 0.
	 */
	public int ench (String item , String enchant){
		
		return getConfig().getInt("items."+item+".enchantments."+enchant);
		
	}
	
	
}
