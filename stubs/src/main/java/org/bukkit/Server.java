// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: plugins, events, scheduler, recipes and one world. main() is the start: it loads every
 * jar in plugins/, ticks 20 times a second and runs each console line as a command until "stop".
 */
public class Server {
    private final File folder;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final World world = new World();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            logger.info(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Every permission is granted here, whereas Bukkit's console, though an operator,
            // still lacks permissions whose default is false.
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        Server server = new Server(new File("."));
        server.loadPlugins();
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(() -> server.logErrors("a tick", () -> server.tick(1)), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String command = line.trim();
            if (!command.isEmpty()) {
                thread.execute(() -> server.logErrors(command,
                        () -> server.dispatchCommand(server.getConsoleSender(), command)));
            }
        }
        server.getLogger().info("Stopping the server");
        // Stopping disables no plugin here, whereas Bukkit's stop calls each plugin's onDisable
        // before the server ends.
        thread.shutdown();
    }

    private void logErrors(String what, Runnable work) {
        try {
            work.run();
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Error in " + what, e);
        }
    }

    /** Loads and enables every jar in plugins/ with a class loader of its own. */
    public void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
            } catch (Exception | LinkageError e) {
                logger.log(Level.SEVERE, "Could not load " + jar, e);
            }
        }
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main")))
                .getDeclaredConstructor().newInstance();
        plugin.init(name, new File(new File(folder, "plugins"), name), loader,
                (Map<String, Map<String, Object>>) description.get("commands"));
        plugins.add(plugin);
        logger.info("Enabling " + name + " v" + description.get("version"));
        // Each jar is enabled right after it loads, in the order listFiles gives. Bukkit first
        // loads every plugin, sorted by depend and softdepend, and only then enables them.
        plugin.onEnable();
        return plugin;
    }

    /** Runs a command line as the sender typed it; a false answer sends the command's usage. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    public Logger getLogger() {
        return logger;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Bukkit has no getWorld without an argument; it looks worlds up by name or UUID, while this
     * stub holds just one world.
     */
    public World getWorld() {
        return world;
    }

    public boolean addRecipe(ShapedRecipe recipe) {
        return recipes.add(recipe);
    }

    public List<ShapedRecipe> getRecipes() {
        return new ArrayList<>(recipes);
    }
}
