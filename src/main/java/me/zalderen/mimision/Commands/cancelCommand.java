/*
 * Handles /cancel, which wakes sleeping players while the static active flag is set, and otherwise
 * explains why there is nothing to cancel. onSleep sets the flag when someone gets into bed, and
 * this command or onPlayerLeaveBed clears it.
 */
package me.zalderen.mimision.Commands;

import me.zalderen.mimision.Files.pluginStrings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cancelCommand implements CommandExecutor {

    /**
     * Static, so the command and both bed listeners read and write the same value.
     */
    public static boolean active = false;

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.RED + "Necesitas " +
                    "ser un jugador para ejecutar este comando");
            return false;
        }
        Player player = (Player) sender;

        if (!active) {
            // The two tests are exact opposites, so exactly one message is sent: at time 13000 or
            // during a thunderstorm the necesitaCama text, at time 6000 in clear weather the
            // noNoche text. Both paths return false, which makes Bukkit show the command's usage.
            if (player.getWorld().getTime() >= 12541 || player.getWorld().isThundering()) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.necesitaCama")));
            }
            if (player.getWorld().getTime() < 12541 && !player.getWorld().isThundering()) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.noNoche")));
                return false;
            }
            return false;
        }
        // Moving a sleeping player out of the bed wakes them up
        if (!player.isSleeping()) {
            // An awake sender shifts every sleeping online player one block along x and z; a
            // sleeping sender shifts only themselves.
            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                if (p.isSleeping()) {
                    p.teleport(p.getLocation().add(1, 0, 1));
                }
            }
        } else {
            player.teleport(player.getLocation().add(1, 0, 1));
        }
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.dormirCancelado")));
        active = false;
        return true;
    }
}
