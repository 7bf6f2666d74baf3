// Stand-in for the Bukkit API, not the real one: a world's time of day and weather.
package org.bukkit;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final Environment environment;
    private long time;
    private boolean storm, thundering;

    public World(Environment environment) { this.environment = environment; }

    public Environment getEnvironment() { return environment; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time % 24000; }

    public boolean hasStorm() { return storm; }

    public void setStorm(boolean storm) { this.storm = storm; }

    public boolean isThundering() { return thundering; }

    public void setThundering(boolean thundering) { this.thundering = thundering; }
}
