// Stand-in for Bukkit's Projectile; its shooter may be no entity.
package org.bukkit.entity;

public record Projectile(Object getShooter) implements Entity {
}
