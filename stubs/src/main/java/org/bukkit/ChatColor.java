// Stand-in for the Bukkit API, not the real one: colour codes as the game writes them.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), DARK_RED('4'), GREEN('a'), RED('c'), BOLD('l'), UNDERLINE('n'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
