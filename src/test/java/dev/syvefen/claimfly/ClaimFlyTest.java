/*
 * Feeds console lines to the stub server and checks flight toggling by /claimfly: players' state
 * strings, their chat lines and the saved config. Each test starts from a fresh server with no
 * saved config and alex holding claimfly.fly, and run returns only alex's state.
 */
package dev.syvefen.claimfly;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;

class ClaimFlyTest {

    static final String PREFIX = "§b[ClaimFly] ", ON = PREFIX + "§7Flight §aON", OFF = PREFIX + "§7Flight §cOFF";
    final Path saved = Path.of("plugins/ClaimFly/config.yml");
    Bukkit server;
    Player alex, bob;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(saved);
        server = new Bukkit();
        alex = server.player("alex");
        bob = server.player("bob");
        server.line("alex perm claimfly.fly");
    }

    String run(String... lines) throws Exception {
        for (String line : lines) server.line(line);
        return alex.toString();
    }

    @Test
    void configIsSavedAndTheSavedOneIsRead() throws Exception {
        assertTrue(Files.exists(saved));
        Files.writeString(saved, "prefix: '&1'\nno-perms: '&2no'");
        server = new Bukkit();
        run("bob /claimfly");
        // The new server has new players, so bob is looked up again rather than taken from the
        // field; &1 and &2 become §1 and §2, giving §1§2no.
        assertEquals(List.of("§1§2no"), server.player("bob").messages);
    }

    @Test
    void commandTogglesFlightInOwnChunk() throws Exception {
        assertEquals("alex allow-flight flying", run("alex claim", "alex /claimfly"));
        // Ending flight leaves invulnerability for 100 ticks: still set after 99, gone once the
        // 100th passes in the next step.
        assertEquals("alex invulnerable", run("alex /claimfly", "tick 99"));
        assertEquals("alex", run("tick 1"));
        assertEquals(List.of(ON, OFF), alex.messages);
    }

    @Test
    void commandInAnotherPlayersChunkNeedsBypass() throws Exception {
        // bob claims chunk (0, 0), where alex also stands.
        assertEquals("alex", run("bob claim", "alex /claimfly"));
        assertEquals(List.of(PREFIX + "§cNot your chunk."), alex.messages);
        assertEquals("alex allow-flight flying", run("alex perm claimfly.bypass", "alex /claimfly"));
    }

    @Test
    void commandIsRefusedWithoutFlyPermissionAndToTheConsole() throws Exception {
        List<String> console = new ArrayList<>();
        run("bob /claimfly");
        server.getPluginCommand("claimfly").execute(console::add, "claimfly", new String[0]);
        assertEquals(List.of(PREFIX + "§cYou may not fly."), bob.messages);
        assertEquals(List.of("/claimfly"), console);
    }

    @Test
    void leavingOwnChunkTakesFlightAwayUnlessBypassed() throws Exception {
        // 15 >> 4 is 0, so (15, 15) is still chunk (0, 0); the next move to x = 16 reaches chunk
        // (1, 0).
        assertEquals("alex allow-flight flying", run("alex claim", "alex /claimfly", "alex move 15 15"));
        assertEquals("alex invulnerable", run("alex move 16 0", "bob move 16 0"));
        assertEquals(List.of(ON, OFF), alex.messages);
        assertEquals(List.of(), bob.messages);
        assertEquals("alex", run("tick 100"));
        // Bypass allows the toggle in the unowned chunk (1, 0) and keeps flight when moving on to
        // chunk (2, 0).
        assertEquals("alex allow-flight flying", run("alex perm claimfly.bypass", "alex /claimfly", "alex move 32 0"));
    }
}
