// Stand-in for the game plug-in's YAML files.
package com.dorvivo.mcinfected;

import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.settings.loader.LoaderSettings;
import java.io.File;
import java.util.*;
import lombok.*;
import org.bukkit.plugin.java.JavaPlugin;

@RequiredArgsConstructor
public class FileManager
{
  private final JavaPlugin plugin;
  private final Map<String, Config> configs = new HashMap<>();

  public Config getConfig(String name) { return configs.computeIfAbsent(name, Config::new); }

  public class Config
  {
    private final YamlDocument yaml;
    @Setter private JavaPlugin resourcePlugin = plugin;

    @SneakyThrows
    private Config(String name) {
      yaml = YamlDocument.create(new File(plugin.getDataFolder(), name), LoaderSettings.builder().setCreateFileIfAbsent(false).build());
    }

    public YamlDocument get() { return yaml; }

    public boolean fileExists() { return yaml.getFile().exists(); }

    @SneakyThrows
    public void copyDefaults(boolean copy) {
      YamlDocument defaults = YamlDocument.create(resourcePlugin.getResource(yaml.getFile().getName()));
      for (String route : defaults.getRoutesAsStrings(true))
        if (copy && !defaults.isSection(route) && !yaml.contains(route)) yaml.set(route, defaults.get(route));
    }

    @SneakyThrows
    public void save() {
      yaml.getFile().getParentFile().mkdirs();
      yaml.save();
    }
  }
}
