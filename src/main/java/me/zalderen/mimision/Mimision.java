/*
 * Plugin entry point: on enable it records the single instance, registers the listeners and the
 * nanai, cancel and afk commands, and prepares config.yml with the MinutosParaAfk default. It then
 * zeroes every stored idle count, loads the message strings and initialises Votacion. Finally it
 * starts a once-a-minute task that advances each online player's idle count and moves players who
 * reach the threshold into the shared AFK collection with a broadcast.
 */
package me.zalderen.mimision;

import me.zalderen.mimision.Commands.cancelAFK;
import me.zalderen.mimision.Commands.cancelCommand;
import me.zalderen.mimision.Commands.onNanai;
import me.zalderen.mimision.Events.onPlayerActivity;
import me.zalderen.mimision.Events.onPlayerJoin;
import me.zalderen.mimision.Events.onPlayerLeaveBed;
import me.zalderen.mimision.Events.onSleep;
import me.zalderen.mimision.Files.afkPlayers;
import me.zalderen.mimision.Files.pluginStrings;
import me.zalderen.mimision.Functions.Votacion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Mimision extends JavaPlugin {

    private static Plugin instance;

    @Override
    public void onEnable() {
        // Runs before anything is registered, so a second call while instance is still set throws
        // before any listener or command is added.
        plugin();
        getServer().getPluginManager().registerEvents(new onPlayerActivity(), this);
        getServer().getPluginManager().registerEvents(new onPlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new onSleep(), this);
        getServer().getPluginManager().registerEvents(new onPlayerLeaveBed(), this);
        getCommand("nanai").setExecutor(new onNanai());
        getCommand("cancel").setExecutor(new cancelCommand());
        getCommand("afk").setExecutor(new cancelAFK());
        this.saveDefaultConfig();
        getConfig().options().header("Esta es el archivo de configuracion por predeterminado, puedes cambiarlo como te plazca.\n" +
                "Siempre y cuando no toques las variables.").copyDefaults(true);
        getConfig().addDefault("MinutosParaAfk", 4);
        getConfig().options().copyDefaults(true);
        saveConfig();
        afkPlayers.setup();
        // getKeys(false) lists only top-level keys, one per player name, so every stored player
        // starts the session at 0.
        for (String key : afkPlayers.get().getKeys(false)) {
            afkPlayers.get().set(key,0);
        }
        afkPlayers.save();
        pluginStrings.setup();
        pluginStrings.setStrings();
        pluginStrings.get().options().copyDefaults(true);
        pluginStrings.save();
        Votacion.inicializarVariables();
        // Every minute, add idle time to each online player and announce those who become AFK
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                // The first run comes 60 seconds after enable and then every 60 seconds, from the
                // trailing 1200-tick delay and period at 20 ticks per second. A player missing
                // from the file is added with 0 first so addMinute has an entry.
                for (Player p : getServer().getOnlinePlayers()) {
                    if (!afkPlayers.get().contains(p.getName())) {
                        afkPlayers.get().set(p.getName(),0);
                    }
                    afkPlayers.addMinute(p);
                    // With the default of 4, a stored count of 4 or more after addMinute lists the
                    // player; the contains check limits the broadcast to once until they leave the
                    // collection.
                    if (afkPlayers.get().getInt(p.getName()) >= getConfig().getInt("MinutosParaAfk")) {
                        if (!afkPlayers.getAfks().contains(p)) {
                            afkPlayers.getAfks().add(p);
                            Bukkit.broadcastMessage(ChatColor.DARK_RED + p.getName() + " "
                                    + ChatColor.translateAlternateColorCodes('&', pluginStrings.get().getString("Mensajes.jugadorAfk")));
                        }
                    }
                }
            }
        }, 1200,1200);
        System.out.println(net.md_5.bungee.api.ChatColor.BLUE + "[Mimision]" + net.md_5.bungee.api.ChatColor.DARK_PURPLE + "El plugin ha iniciado correctamente.");
    }
    public void plugin(){
        // instance is static and returned by getInstance, which gives null until onEnable has run.
        if(instance != null) throw new Error("Plugin already initialized!");
        instance = this;
    }
    public static Plugin getInstance(){
        return instance;
    }

}
