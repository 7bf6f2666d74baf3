/*
 * Handles the /afk command for players. With no arguments it toggles the sender in the shared
 * afkPlayers AFK collection and broadcasts the change, "list" shows the collection's members, and
 * "set <name>" makes the named online player run /afk themselves so the same toggle applies to
 * them. The same collection is filled by the idle timer in Mimision and read by onPlayerActivity,
 * which blocks movement for its members.
 */
package me.zalderen.mimision.Commands;

import me.zalderen.mimision.Files.afkPlayers;
import me.zalderen.mimision.Files.pluginStrings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cancelAFK implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-player senders such as the console fall through every branch and get no reply; every
        // path returns true, so Bukkit never prints the usage text.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {
                // Membership decides the direction: a listed player is removed and announced in
                // green with jugadorNoAfk, otherwise added and announced in dark red with
                // jugadorAfk.
                if (afkPlayers.getAfks().contains(player)) {
                    afkPlayers.getAfks().remove(player);
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.GREEN + player.getName() + " " + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.jugadorNoAfk")));
                } else {
                    afkPlayers.getAfks().add(player);
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.DARK_RED + player.getName() + " " + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.jugadorAfk")));
                }
            } else {
                // Two or more arguments are only accepted when the first is "set", and anything
                // after the name is ignored; any other first word gets the too-many-arguments
                // reply.
                if (args.length > 1) {
                    if (args[0].equals("set")) {
                        // Bukkit.getPlayer returns null when no online player matches the name,
                        // and the onNanai.isNull check sends that case to the noExiste reply.
                        Player setPlayer = Bukkit.getPlayer(args[1]);
                        if (!onNanai.isNull(setPlayer)) {
                            setPlayer.performCommand("afk");
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.noExiste")));
                        }
                        return true;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.RED + "No puedes ejecutar mas de 1 argumento.");
                } else {
                    if (args[0].equals("list")) {
                        // An empty collection gets only the noHayAfks message; otherwise a header
                        // is followed by one line per member.
                        if (afkPlayers.getAfks().size() != 0) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.headerAfk")) + "\n" + "               ");
                            afkPlayers.getAfks().forEach(afk -> player.sendMessage("» " + ChatColor.RED + afk.getName()));
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.noHayAfks")));
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.RED + "El argumento ingresado no existe.");
                    }
                }

            }
        }
        return true;
    }
}
