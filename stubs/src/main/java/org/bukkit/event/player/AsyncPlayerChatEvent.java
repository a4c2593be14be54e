// Stand-in for Bukkit's chat event.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;

@Getter @RequiredArgsConstructor
public class AsyncPlayerChatEvent
{
  private final Player player;
  private final String message;
  /**
   * Bukkit's setter checks formats.
   */
  @Setter private String format = "<%1$s> %2$s";
}
