// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import lombok.*;
import org.bukkit.*;

public abstract class JavaPlugin
{
  @Getter @Setter private File dataFolder;
  /**
   * A URL here, not Bukkit's PluginDescriptionFile.
   */
  @Setter private URL description;

  public Server getServer() { return Bukkit.getServer(); }

  // Bundled beside its plugin.yml
  public InputStream getResource(String name) throws IOException { return new URL(description, name).openStream(); }

  public void onEnable() {}
}
