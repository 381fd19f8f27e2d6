// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final FileConfiguration config = new FileConfiguration();
    private final File configFile;
    private final Logger logger;

    /**
     * Builds without a plugin class loader and reads plugin.yml itself; Bukkit's JavaPlugin
     * constructor throws unless such a loader created it.
     */
    public JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        configFile = new File("plugins/" + name, "config.yml");
        config.load(configFile);
        logger = Logger.getLogger(name);
        ((Map<String, Object>) description.get("commands")).keySet().forEach(command -> commands.put(command, new PluginCommand()));
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        config.save(configFile);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
