// Stand-in for Bukkit's Player; what it is shown goes to the console.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
    public final String name;
    public final Set<String> permissions;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean online = true;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public GameMode getGameMode() { return gameMode; }

    public boolean isOnline() { return online; }

    /**
     * Only prints a death line for zero or less and keeps no health, while Bukkit throws for
     * values below zero.
     */
    public void setHealth(double health) {
        if(health <= 0) System.out.println(name + " died");
    }
}
