/*
 * Reacts to a successful bed entry either by scheduling Votacion.begoneSleep or by opening a sleep
 * attempt: it sets the shared cancelCommand.active flag and messages every online player, with the
 * wording chosen by Votacion.estadoJugadores(). Later bed entries are ignored while the flag stays
 * set, until /cancel or onPlayerLeaveBed clears it.
 */
package me.zalderen.mimision.Events;

import me.zalderen.mimision.Commands.cancelCommand;
import me.zalderen.mimision.Files.pluginStrings;
import me.zalderen.mimision.Functions.Votacion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class onSleep implements Listener {

    @EventHandler
    public void onSleep(PlayerBedEnterEvent e) {
        Player player = e.getPlayer();
        // Only BedEnterResult.OK counts; refused entries, such as in daytime or with monsters
        // nearby, send nothing.
        if (e.getBedEnterResult() == PlayerBedEnterEvent.BedEnterResult.OK) {

            if (Votacion.estadoJugadores() == 1) {
                // The 20-tick delay, about one second, lets the call run after the player is
                // actually in bed; this branch returns before the active flag is touched.
                Bukkit.getScheduler().runTaskLater(JavaPlugin.getProvidingPlugin(onSleep.class), () -> Votacion.begoneSleep(player),20);
                return;
            }
            if (cancelCommand.active) {return;}
            for (Player p : Bukkit.getOnlinePlayers()) {
                // The sleeper is matched by name and either starts the vote by running /nanai
                // (value 3 or more) or just gets puedesVotarChico; everyone else gets
                // puedesVotarChico below 3 and puedesVotarGrande otherwise.
                if (p.getName().equals(player.getName())) {
                    if (Votacion.estadoJugadores() >= 3) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.iniciadoVotacion")));
                        cancelCommand.active = true;
                        player.performCommand("nanai");
                    } else {
                        cancelCommand.active = true;
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.puedesVotarChico")));
                    }
                } else if (Votacion.estadoJugadores() < 3) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.puedesVotarChico")));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.puedesVotarGrande")));
                }
            }
        }

    }

}
