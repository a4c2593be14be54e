// Stand-in for the game plug-in's lobbies, as Lobbys.yml names them.
package com.dorvivo.mcinfected.Lobbys;

import com.dorvivo.mcinfected.Events.McInfectedLeaveEvent;
import com.dorvivo.mcinfected.IPlayers.IPlayer;
import com.dorvivo.mcinfected.McInfected;
import java.util.*;
import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LobbyManager
{
  @Getter private final List<Lobby> lobbys = new ArrayList<>();

  public LobbyManager() {
    for (String name : McInfected.getFileManager().getConfig("Lobbys.yml").get().getRoutesAsStrings(false)) lobbys.add(new Lobby(name));
  }

  public boolean isPlaying(Player player) { return lobbys.stream().anyMatch(lobby -> lobby.getPlayers().contains(player)); }

  // No game starts here: all stay Human
  public IPlayer getIPlayer(Player player) { return new IPlayer(); }

  public void leave(Player player, McInfectedLeaveEvent.LeaveCause cause) throws ReflectiveOperationException {
    if (isPlaying(player) && !Bukkit.getServer().callEvent(new McInfectedLeaveEvent(player, cause)).isCancelled())
      for (Lobby lobby : lobbys) if (lobby.getPlayers().remove(player)) Bukkit.getServer().print(player.getName() + " left " + lobby.getName());
  }
}
