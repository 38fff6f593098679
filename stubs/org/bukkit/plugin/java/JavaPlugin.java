// Stand-in for Bukkit's JavaPlugin; the server sets its fields.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    public Server server;
    public FileConfiguration fileConfig;
    public boolean enabled;

    public void onLoad() {}

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) { return false; }

    public Server getServer() { return server; }

    public boolean isEnabled() { return enabled; }

    /**
     * No defaults from the plug-in's own config.yml are attached here, unlike Bukkit.
     */
    public FileConfiguration getConfig() { return fileConfig; }

    public void saveConfig() { fileConfig.save(); }
}
