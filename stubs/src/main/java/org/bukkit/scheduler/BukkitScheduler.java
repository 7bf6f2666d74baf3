// Stand-in for the Bukkit API, not the real one: tasks run as the stand-in server's ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(Runnable runnable, long due, long period) {}

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    /**
     * Unlike Bukkit, this gives back no task id, and runTaskLater below gives back no BukkitTask.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) { tasks.add(new Task(runnable, now + delay, period)); }

    public void runTaskLater(Plugin plugin, Runnable runnable, long delay) { tasks.add(new Task(runnable, now + delay, 0)); }

    public void runTask(Plugin plugin, Runnable runnable) { runTaskLater(plugin, runnable, 1); }

    public void tick() {
        now++;
        for (Task task : List.copyOf(tasks)) {
            if (task.due() <= now) {
                tasks.remove(task);
                if (task.period() > 0) {
                    tasks.add(new Task(task.runnable(), now + task.period(), task.period()));
                }
                task.runnable().run();
            }
        }
    }
}
