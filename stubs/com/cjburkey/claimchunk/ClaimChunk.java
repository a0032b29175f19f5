// Stand-in for the ClaimChunk plug-in.
package com.cjburkey.claimchunk;

import java.util.*;
import org.bukkit.*;
import org.bukkit.plugin.java.JavaPlugin;

public class ClaimChunk extends JavaPlugin {

    /**
     * Claims live only in this map, unlike ClaimChunk, which saves them.
     */
    final Map<List<Object>, UUID> owners = new HashMap<>();

    public ClaimChunk getChunkHandler() { return this; }

    public void claimChunk(World world, Chunk chunk, UUID player) { owners.put(List.of(world, chunk), player); }

    public boolean isOwner(World world, int x, int z, UUID player) { return player.equals(owners.get(List.of(world, new Chunk(x, z)))); }
}
