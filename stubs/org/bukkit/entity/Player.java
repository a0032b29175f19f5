// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public Location location;
    final String name;
    final UUID uuid = UUID.randomUUID();
    boolean allowFlight, flying, invulnerable;

    public Player(String name, Location location) { this.name = name; this.location = location; }

    public Location getLocation() { return location; }
    public World getWorld() { return location.world(); }
    public UUID getUniqueId() { return uuid; }
    public boolean getAllowFlight() { return allowFlight; }
    /**
     * Unlike a Bukkit server, disallowing flight leaves flying set, and setFlying(true) never
     * throws without allowFlight.
     */
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) {
        System.out.println(message);
        messages.add(message);
    }

    public String toString() {
        return name + (allowFlight ? " allow-flight" : "") + (flying ? " flying" : "") + (invulnerable ? " invulnerable" : "");
    }
}
