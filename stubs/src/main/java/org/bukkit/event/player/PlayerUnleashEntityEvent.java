// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerUnleashEntityEvent extends PlayerEvent {
    public PlayerUnleashEntityEvent(Player player) { super(player); }
}
