// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, JUMP, CONFUSION, REGENERATION, DAMAGE_RESISTANCE,
    FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, WEAKNESS, POISON,
    WITHER, ABSORPTION;

    public boolean isInstant() {
        return this == HEAL;
    }
}
