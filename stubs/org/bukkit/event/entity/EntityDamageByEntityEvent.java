// Stand-in for Bukkit's EntityDamageByEntityEvent, its getters as record accessors.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public record EntityDamageByEntityEvent(Entity getDamager, Entity getEntity, double getDamage, boolean isCancelled) {
}
