// Stand-in for Bukkit's ChatColor: the section sign and the colour's code letter.
package org.bukkit;

public enum ChatColor {
    GREEN, RED, YELLOW;

    @Override
    public String toString() { return "\u00a7" + "ace".charAt(ordinal()); }
}
