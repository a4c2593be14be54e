// Stand-in for the game plug-in's join command.
package com.dorvivo.mcinfected.Command.SubCommands;

import com.dorvivo.mcinfected.Lobbys.Lobby;
import org.bukkit.entity.Player;

public class JoinCommand
{
  public static void join(Player player, Lobby lobby) {
    lobby.getPlayers().add(player);
    player.sendMessage("You joined " + lobby.getName());
  }
}
