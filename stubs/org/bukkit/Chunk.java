// Stand-in for Bukkit's Chunk.
package org.bukkit;

public record Chunk(int getX, int getZ) {}
