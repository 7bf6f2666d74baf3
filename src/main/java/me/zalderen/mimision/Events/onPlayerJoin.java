/*
 * Adds a joining player's name to the afkPlayers file with a count of 0 and saves, but leaves an
 * existing entry untouched so repeat joins cause no write.
 */
package me.zalderen.mimision.Events;

import me.zalderen.mimision.Files.afkPlayers;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onPlayerJoin implements Listener {

    @EventHandler
    public void jugadorUnirse(PlayerJoinEvent e){
        Player player = e.getPlayer();
        if (afkPlayers.get().contains(player.getName())){
            return;
        }
        afkPlayers.get().set(player.getName(),0);
        afkPlayers.save();
    }
}
