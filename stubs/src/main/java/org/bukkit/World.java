// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Pig;
import org.bukkit.inventory.ItemStack;

public class World {
    /**
     * Nothing here ever removes an entity, so dead or picked-up ones stay listed, unlike Bukkit's
     * getEntities.
     */
    private final List<Entity> entities = new ArrayList<>();

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity;
        switch (type) {
            case ENDER_DRAGON: entity = new EnderDragon(location); break;
            case PIG: entity = new Pig(location); break;
            case ZOMBIE: entity = new Monster(type, location); break;
            case ARROW: entity = new Arrow(location); break;
            default: entity = new Entity(type, location); break;
        }
        entities.add(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item drop = new Item(location, item);
        entities.add(drop);
        return drop;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
