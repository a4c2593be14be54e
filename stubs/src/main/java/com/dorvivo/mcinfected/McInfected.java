// Stand-in for the McInfected game plug-in.
package com.dorvivo.mcinfected;

import com.dorvivo.mcinfected.Lobbys.LobbyManager;
import lombok.Getter;
import org.bukkit.plugin.java.JavaPlugin;

public class McInfected extends JavaPlugin
{
  @Getter private static FileManager fileManager;
  @Getter private static LobbyManager lobbyManager;
  @Getter private static Settings settings;
  @Getter private static Messanger messanger;

  public void onEnable() {
    fileManager = new FileManager(this);
    FileManager.Config messages = fileManager.getConfig("Messages.yml");
    if (!messages.fileExists()) {
      messages.copyDefaults(true);
      messages.save();
    }
    lobbyManager = new LobbyManager();
    settings = new Settings();
    messanger = new Messanger();
  }
}
