// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.Collection;
import lombok.Getter;
import org.bukkit.entity.Player;

public final class Bukkit
{
  @Getter static Server server;

  public static Collection<Player> getOnlinePlayers() { return server.online.values(); }
}
