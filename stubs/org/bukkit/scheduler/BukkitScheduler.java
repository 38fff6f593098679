// Stand-in for Bukkit's BukkitScheduler: tasks run by ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private int lastId;

    /**
     * The plugin argument is ignored, while Bukkit rejects tasks from a disabled plug-in.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long[] ticksLeft = {delay};
        tasks.put(++lastId, () -> {
            if(--ticksLeft[0] > 0) return;
            ticksLeft[0] = period;
            task.run();
        });
        return lastId;
    }

    public void cancelTask(int taskId) { tasks.remove(taskId); }

    public void tick() {
        for(int id : new ArrayList<>(tasks.keySet())) tasks.getOrDefault(id, () -> {}).run();
    }
}
