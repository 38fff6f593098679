/*
 * Tracks combat between players. Damage between two players starts or refreshes a PVPTimer for
 * each side, and each timer is kept in the shared map keyed by player. Quitting while a timer
 * still has time left kills the player, and both quitting and respawning end the timer, which
 * removes its own map entry.
 */
package belleren.plugins.antipvp;

import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class HitAndQuitListener implements Listener {
    public HashMap<Player, PVPTimer> map = new HashMap<>();
    public final AntiPVPLogout plugin;

    public HitAndQuitListener(final AntiPVPLogout antiPvp)
    {
        this.plugin = antiPvp;
    }


    /**
     * MONITOR priority runs after other handlers, so a hit that another plugin cancelled does not
     * start combat.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event)
    {
        if(event.isCancelled()) return;
        if(!(event.getEntity() instanceof Player)) return;
        // Hits below the configured threshold are ignored; with the default of 0, every hit
        // counts.
        if(event.getDamage() < plugin.config.minDamage) return;
        Entity dmgr = event.getDamager();

        // A projectile counts as coming from the entity that shot it, so ranged attacks tag the
        // shooter.
        if(dmgr instanceof Projectile && ((Projectile) dmgr).getShooter() instanceof Entity)
        {
            dmgr = (Entity) ((Projectile) dmgr).getShooter();
        }

        // Only player attackers count, and hitting yourself, for example with your own arrow, does
        // not start combat.
        if(!(dmgr instanceof Player) || event.getEntity().equals(dmgr)) return;

        if(!((Player) event.getEntity()).hasPermission("pled.bypass"))
        {
            if(map.containsKey(event.getEntity()))
            {
                map.get(event.getEntity()).updateTime();
            }
            else {
                // The PVPTimer constructor adds itself to map, so the new object needs no
                // assignment here.
                new PVPTimer((Player) event.getEntity(), this);
            }
        }
        if(!((Player) dmgr).hasPermission("pled.bypass"))
        {
            if(map.containsKey(dmgr))
            {
                map.get(dmgr).updateTime();
            }
            else {
                new PVPTimer((Player) dmgr,this);
            }
        }
    }

    @EventHandler
    public void onPlayerQuitEvent(PlayerQuitEvent event)
    {
        if(!map.containsKey(event.getPlayer())) return;
        if(map.get(event.getPlayer()).timeLeft() < 0) return;
        // Creative and spectator players are not killed, but their timer is still cancelled below.
        if(plugin.isEnabled() && (event.getPlayer().getGameMode() != GameMode.CREATIVE && event.getPlayer().getGameMode() != GameMode.SPECTATOR))
        {
            event.getPlayer().setHealth(0);
        }
        map.get(event.getPlayer()).cancel();
    }

    @EventHandler
    public void onPlayerRespawnEvent(PlayerRespawnEvent event)
    {
        if(map.containsKey(event.getPlayer()))
        {
            map.get(event.getPlayer()).cancel();
        }
    }

}
