// Stand-in for Bukkit's join event.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;

@Getter @Setter @AllArgsConstructor
public class PlayerJoinEvent
{
  private final Player player;
  private String joinMessage;
}
