/*
 * Bukkit plugin that limits flight to chunks the player owns under ClaimChunk. onLoad publishes
 * the plugin, its config and the ClaimChunk instance in static fields that ClaimFlyCommand reads,
 * so loading must happen before the command object is built in onEnable. Each move event checks
 * who owns the current chunk and revokes flight when a player with flight allowed stands outside
 * their own land without the bypass permission.
 */
package dev.syvefen.claimfly;

import com.cjburkey.claimchunk.ClaimChunk;

import dev.syvefen.claimfly.commands.ClaimFlyCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Usage:
 * onPlayerMove: If a player is not present at a chunk which they own, it will disable Fly.
 * 
 * ClaimFlyCommand: If a player has the necessary permission "claimfly.fly", they are able to toggle fly status with this command.
 * * Command: /claimfly
 */
public final class ClaimFly extends JavaPlugin implements Listener {

    /**
     * Set in onLoad and null until then; the command class reads these statically.
     */
    public static FileConfiguration cfg = null;
    public static ClaimFly plugin = null;
    public static ClaimChunk cc = null;

    public String color(String message)
    {
        // Converts &-prefixed codes, so "&cOFF" becomes a red OFF.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e)
    {
        final Player p = e.getPlayer();
        final String prefix = getConfig().getString("prefix");
        final String insideClaim = getConfig().getString("inside-claim");

        final Chunk ch = e.getPlayer().getLocation().getChunk();
        final boolean owner = cc.getChunkHandler().isOwner(p.getWorld(), ch.getX(), ch.getZ(), p.getUniqueId());
        final int timer = cfg.getInt("invulnurable-time");

        // Only players with flight allowed are affected; owners and bypass holders keep it.
        if (p.getAllowFlight()) {
            if (!owner) {
                if (p.hasPermission("claimfly.bypass")) {
                    p.setAllowFlight(true);
                } else {
                    p.setAllowFlight(false);
                    p.setFlying(false);
                    p.sendMessage(color(prefix + insideClaim.replaceAll("%status%", "&cOFF")));
                    // Brief invulnerability keeps the player from taking damage while falling
                    // after flight is cut; the scheduler delay is in ticks, so an
                    // invulnurable-time of 100 clears it about five seconds later at 20 ticks per
                    // second.
                    p.setInvulnerable(true);
    
                    Bukkit.getScheduler().scheduleSyncDelayedTask(this, ()-> p.setInvulnerable(false), timer);
                }
            } else {
                p.setAllowFlight(true);
            }
        }
    }

    @Override
    public void onLoad()
    {
        plugin = this;
        cfg = this.getConfig();
        cc = (ClaimChunk) getServer().getPluginManager().getPlugin("ClaimChunk");
        super.onLoad();
    }

    @Override
    public void onEnable() {
        this.getCommand("claimfly").setExecutor(new ClaimFlyCommand());
        getServer().getPluginManager().registerEvents(this, this);
        this.saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        this.saveDefaultConfig();
    }
}
