// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
