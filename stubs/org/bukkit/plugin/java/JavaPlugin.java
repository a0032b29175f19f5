// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    final Path saved = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    FileConfiguration config;

    public Bukkit getServer() { return Bukkit.getScheduler(); }
    public Command getCommand(String name) { return getServer().getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Unlike Bukkit, a saved file replaces the bundled config.yml entirely, which Bukkit
            // keeps as defaults for missing keys.
            try (InputStream in = Files.exists(saved) ? Files.newInputStream(saved) : getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(saved.getParent());
            if (Files.notExists(saved)) Files.copy(in, saved);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
}
