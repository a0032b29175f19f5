/*
 * Handles /claimfly, toggling a player's flight on and off. Messages are read from the shared
 * config once, when the executor is constructed, so config changes after that are not seen here.
 * Flight can be toggled inside the sender's own chunk, or anywhere with claimfly.bypass; outside a
 * claim without bypass only a message is sent, and the move listener in ClaimFly removes flight
 * whenever the player stands on land they do not own.
 */
package dev.syvefen.claimfly.commands;

import dev.syvefen.claimfly.ClaimFly;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClaimFlyCommand implements CommandExecutor{

    // Prefix
    String prefix = ClaimFly.cfg.getString("prefix");

        // Errors
        String noPerms = ClaimFly.cfg.getString("no-perms");

        // if player isn't present at claim
        String OutsideClaim = ClaimFly.cfg.getString("outside-claim");

    // fly status message, "%status%" is replaced with ON or OFF
    String InsideClaim = ClaimFly.cfg.getString("inside-claim");

    @Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Console and other non-player senders get false, which makes Bukkit show the command's
        // usage text.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;
        int x = p.getLocation().getChunk().getX();
        int z = p.getLocation().getChunk().getZ();
        // Ownership is checked by chunk coordinates, for example block x 37 lies in chunk 2, the
        // same values the move listener uses.
        final boolean owner = ClaimFly.cc.getChunkHandler().isOwner(p.getWorld(), x, z, p.getUniqueId());
        final int timer = ClaimFly.cfg.getInt("invulnurable-time");

        if (p instanceof Player) {
            if (p.hasPermission("claimfly.fly")) {
                if (owner) {
                    if (p.getAllowFlight()) {
                        p.setAllowFlight(false);
                        p.setFlying(false);
                        p.sendMessage(ClaimFly.plugin.color(prefix + InsideClaim.replaceAll("%status%", "&cOFF")));
                        // Turning flight off grants invulnerability for invulnurable-time ticks,
                        // as the move listener does, so the drop after flight ends does no damage.
                        p.setInvulnerable(true);
    
                        Bukkit.getScheduler().scheduleSyncDelayedTask(ClaimFly.plugin, ()-> p.setInvulnerable(false), timer);
                    } else {
                        p.setAllowFlight(true);
                        p.setFlying(true);
                        p.sendMessage(ClaimFly.plugin.color(prefix + InsideClaim.replaceAll("%status%", "&aON")));
                    }
                } else {
                    if (p.hasPermission("claimfly.bypass")) {
                        if (p.getAllowFlight()) {
                            p.setAllowFlight(false);
                            p.setFlying(false);
                            p.sendMessage(ClaimFly.plugin.color(prefix + InsideClaim.replaceAll("%status%", "&cOFF")));
                            p.setInvulnerable(true);
        
                            Bukkit.getScheduler().scheduleSyncDelayedTask(ClaimFly.plugin, ()-> p.setInvulnerable(false), timer);
                        } else {
                            p.setAllowFlight(true);
                            p.setFlying(true);
                            p.sendMessage(ClaimFly.plugin.color(prefix + InsideClaim.replaceAll("%status%", "&aON")));
                        }
                    } else {
                        // Without ownership or bypass, the flight state is left unchanged.
                        p.sendMessage(ClaimFly.plugin.color(prefix + OutsideClaim));
                    }    
                }
            } else {
                p.sendMessage(ClaimFly.plugin.color(prefix + noPerms));
            }
            // Every player path returns true, including the permission-denied one, so no usage
            // text is shown.
            return true;
        }
        return false;
    }
}
