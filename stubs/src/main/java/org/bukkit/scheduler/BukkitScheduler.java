// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task on the server's thread once its ticks have passed; the server calls tick(). */
public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<Long> dueTicks = new ArrayList<>();
    private long currentTick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(task);
        dueTicks.add(currentTick + Math.max(1, delay));
    }

    public void tick() {
        currentTick++;
        List<Runnable> due = new ArrayList<>();
        Iterator<Long> ticks = dueTicks.iterator();
        for (Iterator<Runnable> it = tasks.iterator(); it.hasNext();) {
            Runnable task = it.next();
            if (ticks.next() <= currentTick) {
                due.add(task);
                it.remove();
                ticks.remove();
            }
        }
        due.forEach(Runnable::run);
    }
}
