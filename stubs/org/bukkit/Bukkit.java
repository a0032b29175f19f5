// Stand-in for Bukkit and a server with ClaimChunk; it reads the README's console lines.
package org.bukkit;

import com.cjburkey.claimchunk.ClaimChunk;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    static Bukkit server;
    World world = new World();
    Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    Map<String, Command> commands = new HashMap<>();
    List<Listener> listeners = new ArrayList<>();
    Map<String, Player> players = new HashMap<>();
    Map<Runnable, Long> tasks = new LinkedHashMap<>();
    long now;

    public Bukkit() throws Exception {
        server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugins.put("ClaimChunk", new ClaimChunk()); // plugin.yml's depend
        plugins.put((String) yml.get("name"), (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance());
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new Command(c.get("usage"))));
        plugins.values().forEach(JavaPlugin::onLoad);
        plugins.values().forEach(JavaPlugin::onEnable);
    }

    public static Bukkit getScheduler() { return server; }
    public Bukkit getPluginManager() { return this; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    public Command getPluginCommand(String name) { return commands.get(name); }
    /**
     * The plugin argument is ignored; Bukkit ties the listeners to it.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Keyed by Runnable, so rescheduling the same object replaces its time, unlike Bukkit, which
     * schedules another task.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, now + delay); }

    public Player player(String name) { return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 0))); }

    public void line(String line) throws Exception {
        String[] w = line.split(" ");
        if (w[0].equals("tick")) {
            now += Integer.parseInt(w[1]);
            tasks.keySet().stream().filter(t -> tasks.get(t) <= now).toList().forEach(t -> { tasks.remove(t); t.run(); });
            return;
        }
        Player p = w[0].equals("console") ? null : player(w[0]);
        switch (w[1]) {
            case "perm" -> p.permissions.add(w[2]);
            case "claim" -> ((ClaimChunk) getPlugin("ClaimChunk")).claimChunk(world, p.getLocation().getChunk(), p.getUniqueId());
            case "move" -> {
                p.location = new Location(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                // Unlike Bukkit's, the event carries only the player, without from and to
                // locations.
                for (Listener l : listeners) for (Method m : l.getClass().getMethods())
                    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == PlayerMoveEvent.class) m.invoke(l, new PlayerMoveEvent(p));
            }
            default -> commands.get(w[1].substring(1)).execute(p == null ? System.out::println : p, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
        }
        if (p != null) System.out.println(p);
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.line(in.nextLine());
        server.plugins.values().forEach(JavaPlugin::onDisable);
    }
}
