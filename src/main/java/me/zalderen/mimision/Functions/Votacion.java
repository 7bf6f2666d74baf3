/*
 * Counts sleep votes among online players who are in a normal-environment world and not on the AFK
 * list. Once enough have voted, it moves the world to the next morning and clears the weather.
 * enVotacion records each voter in the shared players array, rejects repeat votes and hands off to
 * enVotacionCompleta, which broadcasts the tally and checks the threshold. On success it resets
 * vote, lugar and players and clears cancelCommand.active. enSoloDuo skips the night after a short
 * delay without counting votes.
 */
package me.zalderen.mimision.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zalderen.mimision.Commands.cancelCommand;
import me.zalderen.mimision.Events.onSleep;
import me.zalderen.mimision.Files.afkPlayers;
import me.zalderen.mimision.Files.pluginStrings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Votacion {
    /**
     * vote counts votes cast and lugar is the next free slot in players; both rise together and
     * are reset to zero when a vote succeeds.
     */
    public static int vote = 0;
    /**
     * Sized to the server's maximum player count when the class loads, so the server must already
     * exist at that point.
     */
    public static Player[] players = new Player[Bukkit.getServer().getMaxPlayers()];
    public static int lugar = 0;

    public static int getTimeTicks(){
        return 24000;
    }


    /**
     * Returns the count as a double so enVotacionCompleta can halve it; AFK players and anyone
     * outside a normal-environment world are not counted.
     */
    public static double estadoJugadores(){
        List<Player> jugadoresDisponibles = new ArrayList<Player>();
        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
            if (p.getWorld().getEnvironment() == World.Environment.NORMAL) {
                if (afkPlayers.getAfks().contains(p)) {
                    continue;
                } else {
                    jugadoresDisponibles.add(p);
                }
            }
        }
        return jugadoresDisponibles.size();
    }

    public static void inicializarVariables(){
        Arrays.fill(players, null);
    }

    public static void enVotacion(Player player){
        // The first vote of a round skips the duplicate check because no earlier voter can be
        // stored.
        if(vote==0){
            players[lugar] = player;
            lugar++;
            vote++;
            enVotacionCompleta(player);
        }else {
            // Empty slots are null and never equal a player, so only earlier voters match.
            for (Player value : players) {
                if (player.equals(value)) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.votacionRepetida")));
                    return;
                }
            }
            players[lugar] = player;
            lugar++;
            vote++;
            enVotacionCompleta(player);
        }
    }

    public static void enVotacionCompleta(Player player){

        // With three available players, two votes are required
        if(estadoJugadores()==3) {
            int votosNecesarios = 2;
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.BOLD + "" + ChatColor.BLUE + "Hay " + ChatColor.UNDERLINE + vote + "/" + votosNecesarios + ChatColor.RESET + "" + ChatColor.BOLD + "" + ChatColor.BLUE + " votos.");
            if (vote >= votosNecesarios) {
                begoneSleep(player);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.durmioBien")));
                vote = 0;
                lugar = 0;
                Arrays.fill(players, null);
                cancelCommand.active = false;
            }
        }else {
            // Half of the available players, rounded down: 5 or 4 give 2, 2 gives 1, and 1 or 0
            // give 0, so a single voter passes at once.
            int votosNecesarios =(int) Math.floor(estadoJugadores() / 2);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.BOLD + "" + ChatColor.BLUE + "Hay " + ChatColor.UNDERLINE + vote + "/" + votosNecesarios + ChatColor.RESET + "" + ChatColor.BOLD + "" + ChatColor.BLUE + " votos.");
            if (vote >= votosNecesarios) {
                begoneSleep(player);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.durmioBien")));
                vote = 0;
                lugar = 0;
                Arrays.fill(players, null);
                cancelCommand.active = false;
            }
        }
    }

    public static void enSoloDuo(Player player){
        // Both tasks run 20 ticks later, while the active flag is cleared immediately, before the
        // skip happens.
        Bukkit.getScheduler().runTaskLater(JavaPlugin.getProvidingPlugin(onSleep.class), () -> {
            begoneSleep(player);
        }, 20);
        Bukkit.getScheduler().runTaskLater(JavaPlugin.getProvidingPlugin(onSleep.class), () -> {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.prefix")) + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.durmioBien")));
        }, 20);
        cancelCommand.active = false;
    }

    public static void begoneSleep(Player player){
        World world = player.getWorld();
        long time = world.getTime();
        // Skip ahead to the start of the next day
        time -= time % getTimeTicks();
        // Example: at 37000 the remainder is 13000, so time drops to 24000 and is then set to
        // 48000.
        world.setTime(time + getTimeTicks());
        if (world.hasStorm()) {
            world.setStorm(false);
        }

        if (world.isThundering()) {
            world.setThundering(false);
        }

        // The chime goes to players in any normal-environment world, not only the world that was
        // skipped.
        for(Player p : Bukkit.getServer().getOnlinePlayers()) {
            if (p.getWorld().getEnvironment() == World.Environment.NORMAL) {
                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 0.3f);
            }
        }
    }

}
