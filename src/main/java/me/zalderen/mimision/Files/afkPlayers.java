package me.zalderen.mimision.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class afkPlayers {

    private static File file;

    private static FileConfiguration customFile;

    private static List<Player> afks = new ArrayList<Player>();

    public static void setup(){

        // Player names with their idle minutes, in the data folder of the plugin registered as "Mimision"
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("Mimision").getDataFolder(), "afkPlayers.yml");

        if (!file.exists()) {
            try {
                file.createNewFile();
            }
            catch (IOException e) {
                System.out.println("Java IO exception: " + e.getLocalizedMessage());
            }
        }

        customFile = YamlConfiguration.loadConfiguration(file);

    }

    public static FileConfiguration get(){
        return customFile;
    }

    public static void save(){
        try {
            customFile.save(file);
        } catch (IOException e) {
            System.out.println("Java IO exception: Cannot save file");
        }

    }

    public static void addMinute(Player player){
        customFile.set(player.getName(), customFile.getInt(player.getName()) + 1);
    }

    /**
     * Only players already in the file: a first join is recorded and saved by onPlayerJoin, which
     * runs after this.
     */
    public static void resetTime(Player player){
        if (customFile.contains(player.getName())) {
            customFile.set(player.getName(), 0);
        }
    }

    public static List<Player> getAfks(){
        return afks;
    }

}
