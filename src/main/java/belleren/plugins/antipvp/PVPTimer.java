/*
 * Per-player combat timer. The constructor announces combat, registers the timer in the listener's
 * map and schedules it to run every 20 ticks. Each hit moves the start time forward, and the
 * repeating check ends combat once the configured length has passed.
 */
package belleren.plugins.antipvp;

import org.bukkit.entity.Player;

public class PVPTimer implements Runnable{

    public final HitAndQuitListener listener;
    public final Player player; //Never change
    public long time;
    public int taskId;

    public PVPTimer(final Player p, final  HitAndQuitListener h)
    {
        this.player = p;
        listener = h;
        this.player.sendMessage(listener.plugin.config.inCombat);
        h.map.put(player, this);
        this.taskId = h.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(h.plugin, this, 20, 20);
        updateTime();
    }


    public void updateTime()
    {
        time = System.currentTimeMillis();
    }

    public long timeLeft()
    {
        long now = System.currentTimeMillis();
        // Example: with time 15000 and the last hit 4000 ms ago, this returns 11000; the value
        // goes negative once combat has expired.
        return listener.plugin.config.time-(now-time);
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if(now > listener.plugin.config.time+time)
        {
            if(player.isOnline())
            {
                player.sendMessage(listener.plugin.config.nowCanQuit);

            }
            this.cancel();
        }

    }

    public void cancel()
    {
        // A taskId of -1 marks a timer that is already cancelled, so a second cancel skips the
        // scheduler call and only repeats the map removal.
        if(this.taskId >= 0)
        {
            listener.plugin.getServer().getScheduler().cancelTask(this.taskId);
        }
        this.taskId = -1;
        listener.map.remove(player);
    }
}
