// Stand-in for the game plug-in's settings.
package com.dorvivo.mcinfected;

import com.dorvivo.mcinfected.Lobbys.Lobby;

public class Settings
{
  public int getMaxPlayers(Lobby lobby) { return McInfected.getFileManager().getConfig("Lobbys.yml").get().getInt(lobby.getName()); }
}
