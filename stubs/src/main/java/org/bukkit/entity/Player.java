// Stand-in for a Bukkit player; what happens to it is printed.
package org.bukkit.entity;

import lombok.*;
import org.bukkit.Bukkit;

@Getter @AllArgsConstructor
public class Player
{
  private final String name;
  private final boolean op;

  public void sendMessage(String message) { Bukkit.getServer().print(name + " <- " + message); }

  /**
   * Unlike Bukkit, kicking fires no quit or kick event.
   */
  public void kickPlayer(String reason) {
    Bukkit.getOnlinePlayers().remove(this);
    Bukkit.getServer().print(name + " kicked: " + reason);
  }

  public void performCommand(String command) { Bukkit.getServer().print(name + " ran /" + command); }
}
