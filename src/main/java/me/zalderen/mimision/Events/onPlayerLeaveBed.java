/*
 * When a player leaves a bed while a sleep attempt is marked active, clears the shared voting
 * state in Votacion, drops the cancelCommand active flag and tells that player the sleep was
 * cancelled.
 */
package me.zalderen.mimision.Events;

import java.util.Arrays;

import me.zalderen.mimision.Commands.cancelCommand;
import me.zalderen.mimision.Files.pluginStrings;
import me.zalderen.mimision.Functions.Votacion;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;

public class onPlayerLeaveBed implements Listener {

    @EventHandler
    public void playerLeaveBed(PlayerBedLeaveEvent e){
        Player player = e.getPlayer();
        if (cancelCommand.active){
            // Checking isSleeping as well means the reset only happens once the player is reported
            // awake.
            if (!player.isSleeping()){
                Votacion.vote = 0;
                Votacion.lugar = 0;
                // Every slot of Votacion.players is nulled, alongside zeroing vote and lugar.
                Arrays.fill(Votacion.players, null);
                cancelCommand.active = false;
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&',pluginStrings.get().getString("Mensajes.dormirCancelado")));
            }
        }

    }
}
