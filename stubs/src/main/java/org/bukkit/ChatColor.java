// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor
{
  YELLOW;

  public String toString() { return "\u00a7e"; }

  public static String translateAlternateColorCodes(char altColorChar, String text) {
    // Bukkit also lowercases the code.
    return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
  }
}
