// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/** A plugin as the server loads it: data folder, logger, config.yml and its commands. */
public abstract class JavaPlugin {
    private File dataFolder;
    private ClassLoader loader;
    private Logger logger;
    private FileConfiguration config;
    private final Map<String, Command> commands = new HashMap<>();

    /** Called by the server before onEnable, with plugin.yml's name and commands. */
    public final void init(String name, File dataFolder, ClassLoader loader, Map<String, Map<String, Object>> commands) {
        this.dataFolder = dataFolder;
        this.loader = loader;
        this.logger = Logger.getLogger(name);
        if (commands != null) {
            commands.forEach((command, keys) -> this.commands.put(command,
                    new Command(keys == null ? null : (String) keys.get("usage"))));
        }
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml in the data folder again, falling back key by key to the jar's. */
    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.getResource("config.yml"));
    }

    /** Writes the jar's config.yml into the data folder when it is missing there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = loader.getResource("config.yml").openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
