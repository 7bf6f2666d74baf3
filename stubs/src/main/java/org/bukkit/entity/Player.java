// Stand-in for the Bukkit API, not the real one: a player on the stand-in server, who prints what it receives.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedEnterEvent.BedEnterResult;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class Player implements CommandSender {
    private final String name;
    private Location location;
    private boolean sleeping;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }

    public void sendMessage(String message) { Server.print("[" + name + "] " + message); }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location; }

    public boolean isSleeping() { return sleeping; }

    public boolean performCommand(String command) { return Bukkit.getServer().dispatch(this, command); }

    /**
     * Location, volume and pitch are ignored in this stub, which only prints the sound's name;
     * Bukkit plays the sound at that location with that volume and pitch.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { Server.print("[" + name + "] sound " + sound); }

    public boolean teleport(Location to) {
        World from = getWorld();
        location = to;
        leaveBed();
        if (to.getWorld() != from) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }

    /** The server's part: a bed lets the player sleep at night or in a thunderstorm. */
    public void enterBed() {
        sleeping = getWorld().getTime() >= 12541 || getWorld().isThundering();
        Bukkit.getServer().getPluginManager().callEvent(new PlayerBedEnterEvent(this, sleeping ? BedEnterResult.OK : BedEnterResult.NOT_POSSIBLE_NOW));
    }

    public void leaveBed() {
        if (sleeping) {
            sleeping = false;
            Bukkit.getServer().getPluginManager().callEvent(new PlayerBedLeaveEvent(this));
        }
    }
}
