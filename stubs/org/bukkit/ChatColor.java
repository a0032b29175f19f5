// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Bukkit replaces the char only before a valid code character; this replaces every one.
        return text.replace(altColorChar, '\u00A7');
    }
}
