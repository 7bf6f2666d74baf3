/*
 * Resets a player's idle count in afkPlayers whenever Bukkit reports almost any player action,
 * from joining, chat and interaction to buckets, toggles, movement and experience gain. Every
 * handler passes the event's player to afkPlayers.resetTime, so the per-minute timer in Mimision
 * only reaches the AFK threshold for players who do none of these. Movement is the one place that
 * also reads the AFK collection, cancelling the move for listed players.
 */
package me.zalderen.mimision.Events;

import me.zalderen.mimision.Files.afkPlayers;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.player.PlayerUnleashEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class onPlayerActivity implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        // Chat is fired off the main thread; reset on the main thread
        Bukkit.getServer().getScheduler().runTask(JavaPlugin.getProvidingPlugin(afkPlayers.class), new Runnable() {
            @Override
            public void run() {
                // Only the event's player is read, once the task runs on the main thread on the
                // next tick.
                afkPlayers.resetTime(e.getPlayer());
            }
        });
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerBedEnter(PlayerBedEnterEvent e) {
        // Getting into bed counts as activity here, alongside the sleep handling that onSleep
        // starts from the same event.
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerEditBook(PlayerEditBookEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }


    @EventHandler
    public void onPlayerItemBreak(PlayerItemBreakEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerShearEntity(PlayerShearEntityEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerToggleFlight(PlayerToggleFlightEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerToggleSprint(PlayerToggleSprintEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerUnleashEntity(PlayerUnleashEntityEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerBucketFill(PlayerBucketFillEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        // A listed AFK player cannot move: cancelling sends them back to their previous position,
        // and since turning the head also fires this event, that is blocked too. Removal from the
        // collection is not done here.
        if (afkPlayers.getAfks().contains(e.getPlayer())) {
            e.setCancelled(true);
        }
        // Move events fire many times a second while a player walks, so this call runs far more
        // often than the other handlers.
        afkPlayers.resetTime(e.getPlayer());
    }

    @EventHandler
    public void onPlayerExpChange(PlayerExpChangeEvent e) {
        afkPlayers.resetTime(e.getPlayer());
    }
}
