// Stand-in for a player's stats in Stats.yml.
package com.dorvivo.mcinfected.IPlayers;

import com.dorvivo.mcinfected.McInfected;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(staticName = "getStats")
public class IStats
{
  private final String name;

  private int get(String key) { return McInfected.getFileManager().getConfig("Stats.yml").get().getInt(name + "." + key); }

  public int getScore() { return get("Score"); }

  public int getWins() { return get("Wins"); }

  public int getKills() { return get("Kills"); }
}
