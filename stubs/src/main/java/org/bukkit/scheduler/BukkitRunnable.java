// Stand-in for Bukkit's scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable
  implements Runnable
{
  /**
   * Returns no BukkitTask here.
   */
  public void runTaskLater(JavaPlugin plugin, long delay) { plugin.getServer().schedule(this, delay); }
}
