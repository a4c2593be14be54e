// Stand-in for a Bukkit server with its plug-in manager and console.
package org.bukkit;

import com.dorvivo.mcinfected.Events.McInfectedLeaveEvent.LeaveCause;
import com.dorvivo.mcinfected.McInfected;
import dev.dejvokep.boostedyaml.YamlDocument;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
  final Map<String, Player> online = new LinkedHashMap<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final Map<String, URL> found = new HashMap<>();
  private final Map<Runnable, Long> tasks = new HashMap<>();
  private final PrintStream out;
  private long ticks;

  public Server(File root, PrintStream out) throws Exception {
    Bukkit.server = this;
    this.out = out;
    for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml")))
      found.put(YamlDocument.create(url.openStream()).getString("name"), url);
    for (String name : new ArrayList<>(found.keySet())) enable(name, root);
  }

  // After the plug-ins it depends on
  private void enable(String name, File root) throws Exception {
    URL url = found.remove(name);
    if (url == null) return;
    var yml = YamlDocument.create(url.openStream());
    for (String dependency : yml.getStringList("depend")) enable(dependency, root);
    var plugin = (JavaPlugin)Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
    plugin.setDataFolder(new File(root, name));
    plugin.setDescription(url);
    plugin.onEnable();
  }

  /**
   * Bukkit returns a separate PluginManager; here the server serves as its own.
   */
  public Server getPluginManager() { return this; }

  /**
   * The plug-in argument is ignored here, while Bukkit ties each listener to its plug-in.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

  // LOW handlers before NORMAL ones
  public <T> T callEvent(T event) throws ReflectiveOperationException {
    // Bukkit's callEvent returns nothing and skips cancelled events for handlers marked
    // ignoreCancelled; this one returns the event and calls every matching handler.
    for (EventPriority priority : EventPriority.values())
      for (Listener listener : listeners)
        for (Method method : listener.getClass().getMethods()) {
          var handler = method.getAnnotation(EventHandler.class);
          if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        }
    return event;
  }

  public void run(BufferedReader in) throws Exception {
    for (String line; (line = in.readLine()) != null; tick()) {
      String[] words = line.split(" ", 3);
      Player player = online.get(words[1]);
      switch (words[0]) {
        case "join":
          online.put(words[1], player = new Player(words[1], line.endsWith(" op") && words.length > 2));
          broadcast(callEvent(new PlayerJoinEvent(player, words[1] + " joined the game")).getJoinMessage());
          break;
        case "chat":
          var chat = callEvent(new AsyncPlayerChatEvent(player, words[2]));
          print(String.format(chat.getFormat(), words[1], chat.getMessage()));
          break;
        case "cmd":
          print(words[1] + " ran " + callEvent(new PlayerCommandPreprocessEvent(player, words[2])).getMessage());
          break;
        case "quit":
          McInfected.getLobbyManager().leave(player, LeaveCause.LogOff);
          broadcast(callEvent(new PlayerQuitEvent(player, words[1] + " left the game")).getQuitMessage());
          online.remove(words[1]);
          break;
        case "leave":
          McInfected.getLobbyManager().leave(player, LeaveCause.Command);
      }
    }
  }

  private void broadcast(String message) {
    if (!message.isEmpty()) online.values().forEach(player -> player.sendMessage(message));
  }

  private void tick() {
    ticks++;
    for (Runnable task : new ArrayList<>(tasks.keySet()))
      if (tasks.get(task) <= ticks) {
        tasks.remove(task);
        task.run();
      }
  }

  /**
   * Bukkit schedules through its scheduler, not on the server itself.
   */
  public void schedule(Runnable task, long delay) { tasks.put(task, ticks + delay); }

  public void print(String line) { out.println(line); }

  public static void main(String[] args) throws Exception {
    new Server(new File("plugins"), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
  }
}
