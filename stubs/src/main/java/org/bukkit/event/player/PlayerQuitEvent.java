// Stand-in for Bukkit's quit event.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;

@Getter @Setter @AllArgsConstructor
public class PlayerQuitEvent
{
  private final Player player;
  private String quitMessage;
}
