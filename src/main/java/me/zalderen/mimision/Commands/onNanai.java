/*
 * Answers the vote-to-sleep command. From the console, or with no vote active, it returns
 * cancelCommand's reply. Otherwise it sends the player to Votacion.enSoloDuo when
 * estadoJugadores() is under 3, and to the counted vote in enVotacion when it is 3 or more.
 */
package me.zalderen.mimision.Commands;

import me.zalderen.mimision.Functions.Votacion;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class onNanai implements CommandExecutor {

    public static boolean isNull(Player player){
        return player == null;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // From the console or with no vote running, the answer is the same as /cancel's
        if (!(sender instanceof Player) || !cancelCommand.active) {
            return new cancelCommand().onCommand(sender, command, label, args);
        }
        Player player = (Player) sender;
        if (Votacion.estadoJugadores() < 3) {
            Votacion.enSoloDuo(player);
        } else {
            Votacion.enVotacion(player);
        }
        return true;
    }
}
