// Stand-in for the Bukkit server, not the real one: it loads one plug-in jar, keeps the players and
// the three worlds, runs ticks and reads console lines from standard input (see the README).
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final String USAGE = "usage: join|quit|bed|wake|move NAME, NAME /COMMAND ARGS, /COMMAND ARGS, chat NAME TEXT,"
            + " tp NAME WORLD, time [TICKS], weather clear|rain|thunder, tick [N]";

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = message -> print("[console] " + message);

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        worlds.put("world", new World(World.Environment.NORMAL));
        worlds.put("world_nether", new World(World.Environment.NETHER));
        worlds.put("world_the_end", new World(World.Environment.THE_END));
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load(new File(args[0]));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.console(in.nextLine());
        }
    }

    /** Loads a plug-in jar (or classes folder) by its plugin.yml, gives it plugins/NAME/ and enables it. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name), loader);
        pluginManager.plugins.put(name, plugin);
        plugin.onEnable();
    }

    public static void print(String text) { System.out.println(text.replaceAll("\u00a7[0-9a-fk-or]", "")); }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    /**
     * This stub returns its own mutable list, so callers can add or remove players; Bukkit's
     * collection is an unmodifiable view.
     */
    public List<Player> getOnlinePlayers() { return players; }

    /**
     * Fixed at 20 in this stub; in Bukkit it is the server's configured player limit.
     */
    public int getMaxPlayers() { return 20; }

    /**
     * Only an exact name, ignoring case, in this stub; Bukkit's getPlayer(String) also matches
     * online players whose names start with the given text, choosing the shortest such name.
     */
    public Player getPlayer(String name) {
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void broadcastMessage(String message) { print("[broadcast] " + message); }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** One console line, as the README lists them. */
    public void console(String line) {
        line = line.trim();
        String[] words = line.split(" +", 3);
        String verb = words[0].startsWith("/") ? "/" : words.length > 1 && words[1].startsWith("/") ? "command" : words[0];
        Player player = getPlayer(verb.equals("command") ? words[0] : words.length > 1 ? words[1] : "");
        World world = worlds.get("world");
        if (verb.matches("command|quit|bed|wake|move|chat|tp") && player == null || verb.equals("join") && (player != null || words.length != 2)
                || verb.equals("tp") && (words.length < 3 || !worlds.containsKey(words[2])) || verb.equals("weather") && !line.matches("weather +(clear|rain|thunder)")) {
            verb = "";
        }
        try {
            switch (verb) {
                case "/" -> dispatch(console, line.substring(1));
                case "command" -> player.performCommand(line.substring(line.indexOf('/') + 1));
                case "join" -> {
                    players.add(player = new Player(words[1], new Location(world, 0, 64, 0)));
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player));
                    players.remove(player);
                }
                case "bed" -> player.enterBed();
                case "wake" -> player.leaveBed();
                case "move" -> {
                    PlayerMoveEvent event = new PlayerMoveEvent(player);
                    pluginManager.callEvent(event);
                    print("[" + player.getName() + "] " + (event.isCancelled() ? "move cancelled" : "moved"));
                }
                case "chat" -> {
                    pluginManager.callEvent(new AsyncPlayerChatEvent(player));
                    broadcastMessage("<" + player.getName() + "> " + (words.length > 2 ? words[2] : ""));
                }
                case "tp" -> player.teleport(new Location(worlds.get(words[2]), 0, 64, 0));
                case "time" -> {
                    if (words.length > 1) {
                        world.setTime(Long.parseLong(words[1]));
                    } else {
                        print("time " + world.getTime() + ", storm " + world.hasStorm() + ", thundering " + world.isThundering());
                    }
                }
                case "weather" -> {
                    world.setStorm(!words[1].equals("clear"));
                    world.setThundering(words[1].equals("thunder"));
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        scheduler.tick();
                    }
                }
                default -> print(USAGE);
            }
        } catch (NumberFormatException e) {
            print(USAGE);
        }
    }
}
