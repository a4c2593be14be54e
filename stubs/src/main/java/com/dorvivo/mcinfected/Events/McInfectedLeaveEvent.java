// Stand-in for the game plug-in's leave event.
package com.dorvivo.mcinfected.Events;

import lombok.*;
import org.bukkit.entity.Player;

@Getter @RequiredArgsConstructor
public class McInfectedLeaveEvent
{
  public enum LeaveCause { LogOff, Command }

  private final Player player;
  private final LeaveCause cause;
  @Setter private boolean cancelled;
}
