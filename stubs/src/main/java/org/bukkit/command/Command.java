// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.command;

/** A command from plugin.yml, handed to the executor the plugin sets. */
public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done && usage != null) {
            sender.sendMessage(usage);
        }
        return done;
    }
}
