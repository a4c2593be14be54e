// Stand-in for a lobby of the game plug-in.
package com.dorvivo.mcinfected.Lobbys;

import java.util.*;
import lombok.*;
import org.bukkit.entity.Player;

@Getter @RequiredArgsConstructor
public class Lobby
{
  private final String name;
  private final List<Player> players = new ArrayList<>();
}
