/*
 * Sends each client-to-server payload through the real send paths and runs /bp lines, then checks
 * the world's block map, the blueprints folder, the cached server list, the preview state and
 * chat. Each test begins from Host.reset, so the world and folder start empty and the player
 * starts in creative. The remove tests also depend on the pending removal kept per player in
 * BpCommands, which reset does not clear.
 */
package elrilix;

import static org.junit.jupiter.api.Assertions.*;

import elrilix.client.network.ClientSender;
import elrilix.client.network.ServerListCache;
import elrilix.client.preview.PreviewState;
import elrilix.client.ui.RemoveConfirmScreen;
import elrilix.network.PlaceBlueprintPayload;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What the server does with each payload and /bp command. */
class ServerJobsTest {

    @BeforeEach
    void reset() throws Exception {
        Host.reset();
    }

    /**
     * Every entry is stone, so only the positions vary.
     */
    private static void place(long[] pos) {
        int[] ids = new int[pos.length];
        java.util.Arrays.fill(ids, Host.STONE);
        ClientPlayNetworking.send(new PlaceBlueprintPayload(pos, ids));
    }

    @Test
    void placePutsBlocksInLoadedChunksOnly() {
        // The second position is 640 blocks out on x, outside the chunks the test treats as
        // loaded, so only the first block is placed.
        place(new long[] {Host.pos(1, 64, 2), Host.pos(16 * 40, 64, 0)});
        assertEquals(1, Main.world.blocks().size());
        assertEquals(class_2246.field_10340.method_9564(), Main.world.method_8320(new class_2338(1, 64, 2)));
    }

    @Test
    void placeIsRefusedForSurvivalPlayers() {
        Host.run("gamemode survival");
        place(new long[] {Host.pos(1, 64, 2)});
        assertTrue(Main.world.blocks().isEmpty());
    }

    @Test
    void placeStopsAt8000Blocks() {
        long[] pos = new long[8100];
        // 8100 positions in rows of 100 along x, with z stepping every 100; only the first 8000
        // land.
        for (int i = 0; i < pos.length; i++) pos[i] = Host.pos(i % 100, 64, i / 100);
        place(pos);
        assertEquals(8000, Main.world.blocks().size());
    }

    @Test
    void serverListIsSortedNbtNames() throws Exception {
        Host.writeBlueprint("beta", new long[0], new int[0]);
        Host.writeBlueprint("Alpha", new long[0], new int[0]);
        // The .txt file is left out of the list.
        Files.writeString(Host.BLUEPRINTS.resolve("notes.txt"), "x");
        ClientSender.requestServerList();
        assertEquals(List.of("Alpha", "beta"), ServerListCache.getNames());
    }

    @Test
    void serverDataOpensTheGhostCutTo8000() throws Exception {
        long[] pos = new long[9000];
        int[] ids = new int[9000];
        for (int i = 0; i < pos.length; i++) { pos[i] = Host.pos(i % 100, 0, i / 100); ids[i] = Host.STONE; }
        Host.writeBlueprint("big", pos, ids);
        // The file holds 9000 blocks, but the ghost keeps 8000.
        ClientSender.requestServerData("big");
        assertTrue(PreviewState.get().isActive());
        assertEquals(8000, PreviewState.get().getBlueprint().size());
    }

    @Test
    void serverDataIgnoresNamesOutsideTheFolderAndMissingFiles() throws Exception {
        // This file lands in the game folder, one level above blueprints, and the server ignores
        // the name.
        Host.writeBlueprint("../outside", new long[] {0}, new int[] {Host.STONE});
        ClientSender.requestServerData("../outside");
        ClientSender.requestServerData("missing");
        assertFalse(PreviewState.get().isActive());
    }

    @Test
    void serverDeleteRemovesTheFileAndSendsAFreshList() throws Exception {
        Host.writeBlueprint("a", new long[0], new int[0]);
        Host.writeBlueprint("b", new long[0], new int[0]);
        ClientSender.requestServerDelete("a");
        assertFalse(Files.exists(Host.BLUEPRINTS.resolve("a.nbt")));
        assertEquals(List.of("b"), ServerListCache.getNames());
    }

    @Test
    void serverRenameMovesTheFileAndNumbersATakenName() throws Exception {
        Host.writeBlueprint("a", new long[0], new int[0]);
        Host.writeBlueprint("b", new long[0], new int[0]);
        ClientSender.requestServerRename("a", "c");
        assertEquals(List.of("b", "c"), ServerListCache.getNames());
        // Renaming c to the taken name b yields b_1.
        ClientSender.requestServerRename("c", "b");
        assertEquals(List.of("b", "b_1"), ServerListCache.getNames());
    }

    @Test
    void serverDeleteAndRenameAreRefusedForSurvivalPlayers() throws Exception {
        Host.writeBlueprint("a", new long[0], new int[0]);
        Host.run("gamemode survival");
        ClientSender.requestServerDelete("a");
        ClientSender.requestServerRename("a", "c");
        assertTrue(Files.exists(Host.BLUEPRINTS.resolve("a.nbt")));
        assertFalse(Files.exists(Host.BLUEPRINTS.resolve("c.nbt")));
    }

    @Test
    void bpSaveWritesNonAirBlocksRelativeToTheLowestCorner() throws Exception {
        // The corners are given high to low, so min is 4 70 5. The stair at 4 71 6 becomes (0,1,1)
        // and comes first in the x-outer scan; the stone at 5 70 5 becomes (1,0,0).
        String out = Host.run("set 5 70 5 stone", "set 4 71 6 minecraft:oak_stairs[facing=west]", "/bp save hut 5 71 6 4 70 5");
        assertTrue(out.contains("chat: Saved blueprint 'hut' (2 blocks)"), out);
        class_2487 tag = class_2507.method_30613(Host.BLUEPRINTS.resolve("hut.nbt"), class_2505.method_53898());
        assertArrayEquals(new long[] {Host.pos(0, 1, 1), Host.pos(1, 0, 0)}, tag.method_10565("posLongs"));
        assertEquals("minecraft:oak_stairs[facing=west]", class_2248.field_10651.method_10200(tag.method_10561("stateIds")[0]).toString());
        assertEquals(Host.STONE, tag.method_10561("stateIds")[1]);
    }

    @Test
    void bpRemoveAsksThenClearsTheRegion() {
        // The box 0..3, 64..66, 0..3 holds two of the three blocks; 9 64 9 lies outside it and
        // survives.
        String out = Host.run("set 1 64 1 stone", "set 2 65 1 glass", "set 9 64 9 stone", "/bp remove 0 64 0 3 66 3", "render");
        assertInstanceOf(RemoveConfirmScreen.class, Main.client.field_1755);
        assertTrue(out.contains("2 blocks will be removed."), out);
        out = Host.run("click Confirm");
        assertTrue(out.contains("chat: Removed 2 blocks"), out);
        assertNull(Main.client.field_1755);
        assertEquals(List.of(new class_2338(9, 64, 9)), List.copyOf(Main.world.blocks().keySet()));
    }

    @Test
    void bpErrorPaths() {
        assertTrue(Host.run("/bp frobnicate").contains("command error: Unknown or incomplete command"));
        assertTrue(Host.run("/bp remove 0 64 0").contains("command error: Unknown or incomplete command"));
        assertTrue(Host.run("/bp remove 0 64 x 1 1 1").contains("command error: Expected integer"));
        ClientSender.requestServerRemoveConfirm(); // settles any removal another test left pending
        Main.serverPlayer.chat.clear();
        ClientSender.requestServerRemoveConfirm();
        assertEquals(List.of("Error: There is no removal to confirm"), Main.serverPlayer.chat);
        Main.serverPlayer.chat.clear();
        // Survival is refused before anything is stored or sent, so no screen opens and the stone
        // stays.
        String out = Host.run("set 1 64 1 stone", "gamemode survival", "/bp remove 0 64 0 3 66 3");
        assertTrue(out.contains("chat: Error: Removing blocks needs creative mode"), out);
        assertNull(Main.client.field_1755);
        assertEquals(1, Main.world.blocks().size());
    }
}
