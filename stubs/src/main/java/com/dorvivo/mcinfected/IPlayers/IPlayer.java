// Stand-in for a player in a lobby of the game plug-in.
package com.dorvivo.mcinfected.IPlayers;

public class IPlayer
{
  public enum Team { Human }

  public Team getTeam() { return Team.Human; }
}
