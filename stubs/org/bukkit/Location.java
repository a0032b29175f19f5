// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World world, int x, int z) {

    public Chunk getChunk() { return new Chunk(x >> 4, z >> 4); }
}
