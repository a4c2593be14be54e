/*
 * Registers the listeners and exposes this plugin through a static accessor for delayed tasks.
 * When the plugin is enabled, it creates the alias file if it is missing and adds missing default
 * keys to the shared message and config files.
 */
package me.dorvivo.mcinfecteddedicated;

import com.dorvivo.mcinfected.FileManager;
import com.dorvivo.mcinfected.McInfected;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class McInfectedDedicated extends JavaPlugin
{
  /**
   * Set only in onEnable, so getInstance returns null before the plugin is enabled.
   */
  private static McInfectedDedicated instance;

  public void onDisable()
  {
  }

  public void onEnable()
  {
    instance = this;
    getServer().getPluginManager().registerEvents(new Listeners(), this);
    // The alias file is copied from the plugin's resources only when it does not exist yet, so
    // aliases edited by admins survive restarts.
    if (!McInfected.getFileManager().getConfig("Aliases.yml").fileExists()) {
      createAliasesFile();
    }

    // Runs after the listeners are registered and on every enable.
    updateFiles();
  }

  private void createAliasesFile() {
    FileManager.Config aliases = McInfected.getFileManager().getConfig("Aliases.yml");
    aliases.setResourcePlugin(this);
    aliases.copyDefaults(true);
    aliases.save();
  }

  /**
   * Each key is written only when it is absent, so values set by admins are never overwritten.
   */
  public void updateFiles() {
    FileManager.Config msgs = McInfected.getFileManager().getConfig("Messages.yml");
    if (!msgs.get().contains("Dedicated.Unable To Leave")) {
      msgs.get().set("Dedicated.Unable To Leave", "&cOpps, You cann't leave McInfected!");
    }
    if (!msgs.get().contains("Dedicated.No Available Lobbys")) {
      msgs.get().set("Dedicated.No Available Lobbys", "&cOpps, All of McInfected's Lobbys are full!");
    }
    msgs.save();

    FileManager.Config config = McInfected.getFileManager().getConfig("config.yml");
    if (!config.get().contains("Dedicated.Block Leave Command")) {
      config.get().set("Dedicated.Block Leave Command", true);
    }
    if (!config.get().contains("Dedicated.After Leave Kick Player")) {
      config.get().set("Dedicated.After Leave Kick Player", false);
    }
    if (!config.get().contains("Dedicated.After Leave Command")) {
      config.get().set("Dedicated.After Leave Command", "/hub");
    }
    if (!config.get().contains("Dedicated.Chat.Enabled")) {
      config.get().set("Dedicated.Chat.Enabled", false);
    }
    if (!config.get().contains("Dedicated.Chat.Format")) {
      config.get().set("Dedicated.Chat.Format", "&8[&7{PLAYER}&8]&r {MESSAGE}");
    }
    // The allowed list is merged rather than replaced: existing entries keep their order, and only
    // missing defaults are added at the end.
    List<String> cmds = config.get().getStringList("Allowed Commands");
    List<String> newCmds = Arrays.asList("/join", "/leave", "/kit", "/vote", "/help", "/stats", "/suicide", "/arenas", "/lobbys", "/shops");
    for (String cmd : newCmds)
      if (!cmds.contains(cmd)) {
        cmds.add(cmd);
      }


    config.get().set("Allowed Commands", cmds);
    config.save();
  }

  public static McInfectedDedicated getInstance() {
    return instance;
  }
}
