// Stand-in for the game plug-in's messages.
package com.dorvivo.mcinfected;

import org.bukkit.ChatColor;

public class Messanger
{
  // Paths, with __ for a dot
  public enum Messages { Command__Game__Leave }

  public String getMessage(boolean prefix, Messages message, String[] replacements) {
    return getMessage(prefix, message.name().replace("__", "."), replacements);
  }

  public String getMessage(boolean prefix, String path, String[] replacements) {
    var messages = McInfected.getFileManager().getConfig("Messages.yml").get();
    return ChatColor.translateAlternateColorCodes('&', (prefix ? messages.getString("Prefix") : "") + messages.getString(path));
  }
}
