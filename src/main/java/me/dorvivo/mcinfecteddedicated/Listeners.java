/*
 * Adapts a running McInfected server so that each player belongs to a lobby. Chat lines get a
 * configurable format with stat placeholders. Join and quit notices are shown only to players
 * outside a game. Players who join are placed in a lobby at once, typed command aliases are
 * rewritten, and leaving a game is blocked or followed by a kick or a configured command. Every
 * setting is read from config.yml or Aliases.yml each time an event fires, so edits saved to those
 * files apply without re-registering.
 */
package me.dorvivo.mcinfecteddedicated;

import com.dorvivo.mcinfected.Command.SubCommands.JoinCommand;
import com.dorvivo.mcinfected.Events.McInfectedLeaveEvent;
import com.dorvivo.mcinfected.FileManager;
import com.dorvivo.mcinfected.IPlayers.IPlayer;
import com.dorvivo.mcinfected.IPlayers.IStats;
import com.dorvivo.mcinfected.Lobbys.Lobby;
import com.dorvivo.mcinfected.McInfected;
import com.dorvivo.mcinfected.Messanger;

import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Listeners
  implements Listener
{
  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerTalk(AsyncPlayerChatEvent event)
  {
    // When custom chat is off, the existing format is kept, but the stat placeholders below are
    // still filled in if that format contains them.
    String format = event.getFormat();
    if (McInfected.getFileManager().getConfig("config.yml").get().getBoolean("Dedicated.Chat.Enabled"))
    {
      format = McInfected.getFileManager().getConfig("config.yml").get().getString("Dedicated.Chat.Format");
      format = format.replaceAll("\\{PLAYER\\}", event.getPlayer().getName());
      // The message becomes part of the format string, so escape format and regex specials
      format = format.replaceAll("\\{MESSAGE\\}", Matcher.quoteReplacement(event.getMessage().replace("%", "%%")));
      format = ChatColor.translateAlternateColorCodes('&', format);
    }
    // Stats are looked up for every chat line, even when no placeholder needs them.
    IStats stats = IStats.getStats(event.getPlayer().getName());


    boolean playing = McInfected.getLobbyManager().isPlaying(event.getPlayer());
    if (format.contains("{SCORE}")) {
      format = format.replaceAll("\\{SCORE\\}", stats.getScore() + "");
    }
    if (format.contains("{WINS}")) {
      format = format.replaceAll("\\{WINS\\}", stats.getWins() + "");
    }
    if (format.contains("{KILLS}")) {
      format = format.replaceAll("\\{KILLS\\}", stats.getKills() + "");
    }
    if (format.contains("{TEAM}")) {
      // A player who is not in any lobby is shown as Human, because there is no IPlayer to ask.
      format = format.replaceAll("\\{TEAM\\}", (playing ? McInfected.getLobbyManager().getIPlayer(event.getPlayer()).getTeam() : IPlayer.Team.Human) + "");
    }
    event.setFormat(format);
  }

  @EventHandler(priority=EventPriority.LOW)
  public void onPlayerLogOff(PlayerQuitEvent event)
  {
    // An empty quit message stops the default broadcast, so only players outside a game see the
    // custom notice.
    event.setQuitMessage("");

    for (Player player : Bukkit.getOnlinePlayers()) {
      if (!McInfected.getLobbyManager().isPlaying(player)) {
        player.sendMessage(ChatColor.YELLOW + event.getPlayer().getName() + " has left the server.");
      }
    }
  }
  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerJoin(PlayerJoinEvent event) {
    Player player = event.getPlayer();
    event.setJoinMessage("");

    // With exactly one lobby the player joins it with no capacity check here, so a full single
    // lobby still receives them.
    if (McInfected.getLobbyManager().getLobbys().size() == 1)
    {
      JoinCommand.join(player, McInfected.getLobbyManager().getLobbys().get(0));
    } else {

      // Pick the first lobby that still has room
      Lobby toJoin = null;
      if (!McInfected.getLobbyManager().getLobbys().isEmpty()) {
        for (Lobby lobby : McInfected.getLobbyManager().getLobbys())
        {

          // A lobby is taken only while it is below its maximum, for example 9 of 10 players; at
          // 10 of 10 the loop moves on to the next lobby.
          if (lobby.getPlayers().size() < McInfected.getSettings().getMaxPlayers(lobby))
          {
            toJoin = lobby;
            break;
          }
        }
      }

      if (toJoin != null) {
        JoinCommand.join(player, toJoin);
      }
      else if (!player.isOp())
        player.kickPlayer(McInfected.getMessanger().getMessage(true, "Dedicated.No Available Lobbys", new String[0]));
      else {
        player.sendMessage(McInfected.getMessanger().getMessage(true, "Dedicated.No Available Lobbys", new String[0]));
      }
    }

    for (Player onlinePlayer : Bukkit.getOnlinePlayers())
      if (!McInfected.getLobbyManager().isPlaying(onlinePlayer))
        onlinePlayer.sendMessage(ChatColor.YELLOW + event.getPlayer().getName() + " has joined the server.");
  }

  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerCommand(PlayerCommandPreprocessEvent event)
  {
    FileManager.Config aliases = McInfected.getFileManager().getConfig("Aliases.yml");

    // The first word keeps its slash, so "/J 2" looks up "/j" in lowercase; if Aliases.yml maps
    // it, only that first word is replaced and the arguments are kept.
    String command = event.getMessage().split(" ")[0];
    if (aliases.get().contains(command.toLowerCase())) {
      event.setMessage(event.getMessage().replaceFirst(command, aliases.get().getString(command.toLowerCase())));
    }
  }
  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerLeave(final McInfectedLeaveEvent event) { if (!event.getPlayer().isOp()) {
      // Leaving because of a log-off is never cancelled; only other causes are blocked.
      if ((McInfected.getFileManager().getConfig("config.yml").get().getBoolean("Dedicated.Block Leave Command")) && (event.getCause() != McInfectedLeaveEvent.LeaveCause.LogOff))
      {
        event.getPlayer().sendMessage(McInfected.getMessanger().getMessage(true, "Dedicated.Unable To Leave", new String[0]));
        event.setCancelled(true);
      }
      else if (McInfected.getFileManager().getConfig("config.yml").get().getBoolean("Dedicated.After Leave Kick Player")) {
        event.getPlayer().kickPlayer(McInfected.getMessanger().getMessage(false, Messanger.Messages.Command__Game__Leave, new String[0]));
      } else {
        // The command runs one tick later, after this handler has returned.
        new BukkitRunnable()
        {
          public void run() {
            // The first slash is removed because performCommand takes the command without it, so
            // "/hub" becomes "hub".
            String cmd = McInfected.getFileManager().getConfig("config.yml").get().getString("Dedicated.After Leave Command").replaceFirst("/", "");
            event.getPlayer().performCommand(cmd);
          }
        }
        .runTaskLater(McInfectedDedicated.getInstance(), 1L);
      }
    }
  }
}
