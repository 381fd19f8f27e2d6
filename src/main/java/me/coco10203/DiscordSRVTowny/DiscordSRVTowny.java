/*
 * Plugin entry point that writes default settings into the config, saves them, registers the link
 * command executor, and then publishes itself through the static plugin field.
 */
package me.coco10203.DiscordSRVTowny;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class DiscordSRVTowny extends JavaPlugin {

    /**
     * Assigned last in onEnable; the command executor reads config through this field.
     */
    public static DiscordSRVTowny plugin;
    public FileConfiguration config = this.getConfig();

    @Override
    public void onEnable() {

        config.addDefault("createRoleIfNoneExists", true);
        config.addDefault("createVoiceChannelForRole", true);
        config.addDefault("useCategoryForVoice", true);
        config.addDefault("voiceCategoryId", 0);
        config.addDefault("createTextChannelForRole", true);
        config.addDefault("useCategoryForText", true);
        config.addDefault("textCategoryId", 0);
        config.addDefault("roleCreateColorCode", "0x006798");
        // With copyDefaults on, saveConfig writes any missing keys to the file and keeps values
        // already set.
        config.options().copyDefaults(true);
        saveConfig();

        // getCommand returns null unless the command is declared in plugin.yml.
        this.getCommand("discordtownylink").setExecutor(new CommandDiscordTownyLink());
        getLogger().info("DiscordSRVTowny has been Enabled!");
        plugin = this;
    }

    @Override
    public void onDisable() {
        getLogger().info("DiscordSRVTowny has been Disabled!");
    }
}
