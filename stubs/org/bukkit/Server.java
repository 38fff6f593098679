// Stand-in for a Minecraft server: loads a plug-in, ticks, and plays console lines as players.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final JavaPlugin plugin;
    private final Map<?, ?> commands;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();

    public Server(Path pluginFile, Path pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.fileConfig = new FileConfiguration(pluginsFolder.resolve(description.get("name") + "/config.yml"));
        plugin.onLoad();
        plugin.enabled = true;
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public void dispatch(String line) throws ReflectiveOperationException {
        String[] w = line.trim().split("\\s+");
        Player player = players.get(w.length > 1 ? w[1] : "");
        switch(w[0]) {
            // Joining fires no PlayerJoinEvent here, unlike Bukkit, which calls one for each
            // player who joins.
            case "join" -> players.put(w[1], new Player(w[1], Set.of(Arrays.copyOfRange(w, 2, w.length))));
            case "hit", "shoot" -> pluginManager.callEvent(new EntityDamageByEntityEvent(w[0].equals("hit") ? player : new Projectile(player),
                    players.get(w[2]), Double.parseDouble(w[3]), line.endsWith(" cancelled")));
            case "gamemode" -> player.gameMode = GameMode.valueOf(w[2].toUpperCase());
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(w[1]).online = false;
            }
            case "respawn" -> pluginManager.callEvent(new PlayerRespawnEvent(player));
            default -> {
                int at = w[0].startsWith("/") ? 0 : 1;
                CommandSender sender = at == 0 ? message -> System.out.println(message) : players.get(w[0]);
                String label = w[at].substring(1);
                // The result of onCommand is ignored here, while Bukkit sends the command's usage
                // text when it returns false.
                if(commands.containsKey(label)) plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, at + 1, w.length));
                else sender.sendMessage("Unknown command");
            }
        }
    }

    /** Ticks and console lines take turns on one thread, until the end of input; a line it can't run does nothing. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of(args[0]), Path.of("plugins"));
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> thread.submit(() -> {
            server.dispatch(line);
            return null;
        }));
        thread.execute(server.plugin::onDisable);
        thread.shutdown();
    }
}
