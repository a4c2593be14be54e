// Stand-in for Bukkit's event on a typed command.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;

/**
 * Uncancellable here, unlike Bukkit.
 */
@Getter @Setter @AllArgsConstructor
public class PlayerCommandPreprocessEvent
{
  private final Player player;
  private String message;
}
