/*
 * Drives the client through Host's typed lines (key presses, aiming, clicks, typing and render)
 * and checks the shared PreviewState, the open screen in field_1755, the world's block map and the
 * printed render lines. Each test starts from Host.reset, so nothing carries over from one test to
 * the next. Most checks read state after a whole sequence of lines, so the order of the lines
 * within each run call matters.
 */
package elrilix;

import static org.junit.jupiter.api.Assertions.*;

import elrilix.client.network.ServerListCache;
import elrilix.client.preview.MirrorAxis;
import elrilix.client.preview.PreviewState;
import elrilix.client.preview.RotationY;
import elrilix.client.ui.BlueprintBrowserScreen;
import elrilix.client.ui.RenamePromptScreen;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Keys, ghost, rendering, HUD and screens on the client. */
class ClientJobsTest {
    /**
     * The tests rely on get() returning the same instance that Host.reset clears.
     */
    private final PreviewState state = PreviewState.get();

    @BeforeEach
    void reset() throws Exception {
        Host.reset();
    }

    private static void writeFiles(String... names) throws Exception {
        // Every file holds two stone blocks, at (0,0,0) and (1,0,0), so listings show (2) and
        // loading one gives a size of 2.
        for (String name : names) Host.writeBlueprint(name, new long[] {Host.pos(0, 0, 0), Host.pos(1, 0, 0)}, new int[] {Host.STONE, Host.STONE});
    }

    private static String selectedRow(String render) {
        // The browser marks the selected row with "> " and other rows with two spaces; the result
        // is an empty string when no row is selected.
        return render.lines().filter(l -> l.startsWith("widget [> ")).findFirst().orElse("");
    }

    @Test
    void ghostToggleLoadsTheFileOrThePadAndAnchors() throws Exception {
        // With no file named my_build_coordinates, the toggle falls back to a 14-block pad,
        // anchored at 0 64 0 because nothing is aimed at.
        Host.run("key Y");
        assertTrue(state.isActive());
        assertEquals(14, state.getBlueprint().size());
        assertEquals(new class_2338(0, 64, 0), state.getAnchorPos());
        Host.run("key Y");
        assertFalse(state.isActive());

        writeFiles("my_build_coordinates");
        // Aiming at the up face of 10 63 10 anchors one block above it, at 10 64 10.
        Host.run("aim 10 63 10 up", "key Y");
        assertEquals(2, state.getBlueprint().size());
        assertEquals(new class_2338(10, 64, 10), state.getAnchorPos());
    }

    @Test
    void controlsTurnMirrorSwitchModeNudgeAndFollowTheCrosshair() {
        // Y shows the ghost, U turns it once to R90, T twice ends on mirror Z, and O switches to
        // outlines. LEFT once and RIGHT twice net +1 on x, UP gives -1 on z, and PAGE_UP twice
        // gives +2 on y, for an offset of (1,2,-1).
        Host.run("key Y", "key U", "key T", "key T", "key O", "key LEFT", "key UP", "key PAGE_UP", "key PAGE_UP", "key RIGHT", "key RIGHT");
        assertEquals(RotationY.R90, state.getRotation());
        assertEquals(MirrorAxis.Z, state.getMirror());
        assertFalse(state.isRenderBlocks());
        assertEquals(new class_2338(1, 2, -1), state.getOffset());
        Host.run("aim 5 70 5 north");
        // Aiming at the north face of 5 70 5 anchors one step toward negative z, at 5 70 4.
        assertEquals(new class_2338(5, 70, 4), state.getAnchorPos());
    }

    @Test
    void controlsNeedCreativeMode() {
        // In survival the toggle key does nothing.
        Host.run("gamemode survival", "key Y");
        assertFalse(state.isActive());
    }

    @Test
    void confirmPlacesTheTurnedBlocksAndCancelHides() throws Exception {
        // A single east-facing stair at relative (1,0,0).
        Host.writeBlueprint("my_build_coordinates", new long[] {Host.pos(1, 0, 0)}, new int[] {
                class_2248.field_10651.method_10206(Main.parseState("oak_stairs[facing=east]"))});
        // T mirrors on X, U turns a quarter, PAGE_UP lifts one, and ENTER places. Relative (1,0,0)
        // lands at 10 65 9, and east becomes north, matching the traces in RulesTest.
        Host.run("aim 10 63 10 up", "key Y", "key T", "key U", "key PAGE_UP", "key ENTER");
        assertFalse(state.isActive());
        assertEquals("minecraft:oak_stairs[facing=north]", Main.world.method_8320(new class_2338(10, 65, 9)).toString());
        assertEquals(1, Main.world.blocks().size());
        // BACKSPACE hides the ghost without placing, so the world still holds only the first
        // stair.
        Host.run("key Y", "key BACKSPACE", "key ENTER");
        assertFalse(state.isActive());
        assertEquals(1, Main.world.blocks().size());
    }

    @Test
    void renderDrawsModelsOrOutlinesAndCullsFarBlocks() {
        String out = Host.run("aim 10 63 10 up", "key Y", "render");
        // In block mode each of the 14 pad blocks gives both a model and an outline box.
        assertEquals(14, Host.count(out, "block "));
        assertEquals(14, Host.count(out, "box "));
        assertTrue(out.contains("block minecraft:stone_bricks at 10 65 10"), out);
        assertTrue(out.contains("box 10 64 10 to 11 65 11 colour 0.00 1.00 1.00 0.45"), out);
        out = Host.run("key O", "render");
        assertEquals(0, Host.count(out, "block "));
        assertEquals(14, Host.count(out, "box "));
        out = Host.run("key O", "aim 128 63 0 up", "render");
        assertEquals(4, Host.count(out, "box ")); // only the x=127 blocks are within 128 blocks of the eyes
    }

    @Test
    void hudShowsRotationMirrorAndCountWhileTheGhostShows() {
        assertFalse(Host.run("render").contains("Blueprints+"));
        String out = Host.run("key Y", "key U", "key T", "render");
        // The HUD line shows rotation, mirror and block count at 6,320.
        assertTrue(out.contains("text \"Blueprints+  Rot: 90°  Mirror: X  Blocks: 14\" at 6,320"), out);
    }

    @Test
    void browserLocalTabListsFilesWithCountsAndLoadsOne() throws Exception {
        // Although b was written first, a is the selected row when the browser opens.
        writeFiles("b", "a");
        String out = Host.run("key I", "render");
        assertInstanceOf(BlueprintBrowserScreen.class, Main.client.field_1755);
        assertTrue(out.contains("widget [> a  (2)]"), out);
        assertTrue(out.contains("widget [  b  (2)]"), out);
        assertTrue(out.contains("widget [Blocks: 2]"), out);
        // Clicking a row selects it, and the detail line follows with its name.
        out = Host.run("click b", "render");
        assertTrue(selectedRow(out).startsWith("widget [> b"), out);
        assertTrue(out.contains("widget [Name: b]"), out);
        Host.run("click Load");
        assertNull(Main.client.field_1755);
        assertEquals(2, state.getBlueprint().size());
    }

    @Test
    void browserServerTabListsNamesAndLoadsThroughTheServer() throws Exception {
        writeFiles("s1");
        String out = Host.run("key I", "click Server", "render");
        assertTrue(out.contains("widget [> s1]"), out);
        // The server tab lists names only, without counts, and shows Blocks: ?.
        assertTrue(out.contains("widget [Blocks: ?]"), out);
        Host.run("click Load");
        assertNull(Main.client.field_1755);
        assertTrue(state.isActive());
        assertEquals(2, state.getBlueprint().size());
    }

    @Test
    void browserRefreshDeleteAndClose() throws Exception {
        Host.run("key I");
        writeFiles("late");
        // R rereads the folder, so a file written after the browser opened appears.
        assertTrue(Host.run("key R", "render").contains("widget [> late  (2)]"));
        Host.run("key DELETE");
        assertFalse(Files.exists(Host.BLUEPRINTS.resolve("late.nbt")));
        writeFiles("srv");
        // Deleting on the server tab removes the file through the server, and the cached list ends
        // empty.
        Host.run("click Server", "key DELETE");
        assertFalse(Files.exists(Host.BLUEPRINTS.resolve("srv.nbt")));
        assertEquals(List.of(), ServerListCache.getNames());
        Host.run("click Close");
        assertNull(Main.client.field_1755);
        Host.run("key I", "key ESCAPE");
        assertNull(Main.client.field_1755);
    }

    @Test
    void browserSelectionMovesWithArrowsPagesAndScrollButtonsAndClampsAtTheEnds() throws Exception {
        String[] names = new String[12];
        // Names fa to fl, twelve in all.
        for (int i = 0; i < names.length; i++) names[i] = "f" + (char) ('a' + i);
        writeFiles(names);
        // UP on the first row stays on fa.
        assertTrue(selectedRow(Host.run("key I", "key UP", "render")).startsWith("widget [> fa"));
        String out = Host.run("key PAGE_DOWN", "render");
        assertTrue(out.contains("widget [  fl"), out);
        assertFalse(out.contains("widget [  fc"), out); // window is fd..fl
        out = Host.run("key PAGE_UP", "key PAGE_UP", "render");
        assertTrue(out.contains("widget [> fa"), out);
        // The window shows nine rows, so with twelve names it can start no later than fd. Four
        // clicks on ▼ stop there, and one click on ▲ brings fc back into view.
        out = Host.run("click ▼", "click ▼", "click ▼", "click ▼", "render");
        assertFalse(out.contains("widget [> fa"), out);
        assertTrue(out.contains("widget [  fd"), out);
        assertTrue(Host.run("click ▲", "render").contains("widget [  fc"));
        // Twelve DOWN presses from fa stop at fl, the last row.
        for (int i = 0; i < 12; i++) Host.run("key DOWN");
        assertTrue(selectedRow(Host.run("render")).startsWith("widget [> fl"));
    }

    @Test
    void browserRenamesThroughThePrompt() throws Exception {
        writeFiles("old", "taken");
        Host.run("key I", "click Rename");
        assertInstanceOf(RenamePromptScreen.class, Main.client.field_1755);
        assertTrue(Host.run("render").contains("text field \"old\""));
        // The typed text, with spaces, a slash and an upper-case extension, ends up saved as
        // new_one.nbt.
        Host.run("type  new/one.NBT ", "click OK");
        assertInstanceOf(BlueprintBrowserScreen.class, Main.client.field_1755);
        assertTrue(Files.exists(Host.BLUEPRINTS.resolve("new_one.nbt")));
        assertTrue(Host.run("render").contains("widget [> new_one  (2)]"));

        // Renaming to a name already taken adds _1.
        Host.run("click taken", "click Rename", "type new_one", "key ENTER");
        assertTrue(Files.exists(Host.BLUEPRINTS.resolve("new_one_1.nbt")));
        // On the server tab the rename goes through the server.
        Host.run("click Server", "click new_one_1", "click Rename", "type srv", "key ENTER");
        assertTrue(Files.exists(Host.BLUEPRINTS.resolve("srv.nbt")));
    }

    @Test
    void renameThatIsBlankUnchangedOrCancelledReopensTheBrowserUnchanged() throws Exception {
        writeFiles("keep");
        // Spaces alone count as blank; the browser reopens and nothing is renamed.
        Host.run("key I", "click Rename", "type   ", "key ENTER");
        assertInstanceOf(BlueprintBrowserScreen.class, Main.client.field_1755);
        // Renaming keep to keep.nbt changes nothing, and Cancel and Escape leave the file alone,
        // so the folder still holds only keep.nbt.
        Host.run("click Rename", "type keep.nbt", "click OK", "click Rename", "type other", "click Cancel",
                "click Rename", "type other", "key ESCAPE");
        assertInstanceOf(BlueprintBrowserScreen.class, Main.client.field_1755);
        assertEquals(List.of("keep.nbt"), List.of(Host.BLUEPRINTS.toFile().list()));
    }

    @Test
    void removeConfirmScreenCancelKeepsTheBlocks() {
        // Cancel only closes the screen, so the stone stays.
        Host.run("set 1 64 1 stone", "/bp remove 1 64 1 1 64 1", "click Cancel");
        assertNull(Main.client.field_1755);
        assertEquals(1, Main.world.blocks().size());
        // Escape also closes the confirmation screen.
        Host.run("/bp remove 1 64 1 1 64 1", "key ESCAPE");
        assertNull(Main.client.field_1755);
    }
}
