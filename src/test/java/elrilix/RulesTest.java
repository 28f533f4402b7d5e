/*
 * Checks the placement rules directly, without going through keys: where PreviewState.toWorld puts
 * a relative position, how StateTransforms.apply turns and mirrors block states, and what
 * ClientActions keeps when loading from a stream or a file. Each test starts from Host.reset, and
 * state-rule cases compare printed states through the turn helper.
 */
package elrilix;

import static org.junit.jupiter.api.Assertions.*;

import elrilix.client.ClientActions;
import elrilix.client.preview.MirrorAxis;
import elrilix.client.preview.PreviewState;
import elrilix.client.preview.RelBlock;
import elrilix.client.preview.RotationY;
import elrilix.client.preview.StateTransforms;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules placing and loading rest on: where a ghost block lands, how its state turns, and what a load keeps. */
class RulesTest {
    private final PreviewState state = PreviewState.get();

    @BeforeEach
    void reset() throws Exception {
        Host.reset();
    }

    private static String turn(String in, MirrorAxis mirror, RotationY rot) {
        return StateTransforms.apply(Main.parseState(in), mirror, rot).toString();
    }

    @Test
    void toWorldMirrorsThenTurnsThenAddsAnchorAndNudge() {
        // An empty blueprint is enough to test the position maths.
        state.activate(List.of());
        state.setAnchorPos(new class_2338(10, 64, 10));
        state.cycleMirror();
        state.rotateCw();
        state.nudge(0, 1, 0);
        // For (1,0,0), the X mirror gives (-1,0,0) and the clockwise quarter turn gives (0,0,-1);
        // adding anchor 10 64 10 and nudge 0 1 0 gives 10 65 9. For (2,2,3), the same steps give
        // (-2,2,3), then (-3,2,-2), then 7 67 8.
        assertEquals(new class_2338(10, 65, 9), state.toWorld(new class_2338(1, 0, 0)));
        assertEquals(new class_2338(7, 67, 8), state.toWorld(new class_2338(2, 2, 3)));
    }

    @Test
    void statesMirrorFirstThenTurnLikeTheirPositions() {
        // East mirrored on X becomes west, and west turned a quarter clockwise becomes north.
        // North mirrored on Z becomes south, and R270 turns south to east.
        assertEquals("minecraft:oak_stairs[facing=north]", turn("oak_stairs[facing=east]", MirrorAxis.X, RotationY.R90));
        assertEquals("minecraft:oak_stairs[facing=east]", turn("oak_stairs[facing=north]", MirrorAxis.Z, RotationY.R270));
        assertEquals("minecraft:oak_stairs[facing=west]", turn("oak_stairs[facing=east]", MirrorAxis.NONE, RotationY.R180));
    }

    @Test
    void verticalFacingAndAxisStayAndHorizontalAxesSwapOnQuarterTurns() {
        assertEquals("minecraft:observer[facing=up]", turn("observer[facing=up]", MirrorAxis.X, RotationY.R90));
        // A turn of R270 takes west to south.
        assertEquals("minecraft:observer[facing=south]", turn("observer[facing=west]", MirrorAxis.NONE, RotationY.R270));
        assertEquals("minecraft:oak_log[axis=z]", turn("oak_log[axis=x]", MirrorAxis.NONE, RotationY.R90));
        assertEquals("minecraft:oak_log[axis=y]", turn("oak_log[axis=y]", MirrorAxis.NONE, RotationY.R90));
        // A Z mirror plus a half turn leaves axis x alone; only quarter turns swap the horizontal
        // axes.
        assertEquals("minecraft:nether_portal[axis=x]", turn("nether_portal[axis=x]", MirrorAxis.Z, RotationY.R180));
    }

    @Test
    void signRotationMirrorsAndWrapsInSixteenSteps() {
        // A quarter turn adds 4 steps, so 14 + 4 = 18 wraps to 2. The X mirror maps 9 to 16 - 9 =
        // 7, and R270 adds 12, so 7 + 12 = 19 wraps to 3.
        assertEquals("minecraft:oak_sign[rotation=2]", turn("oak_sign[rotation=14]", MirrorAxis.NONE, RotationY.R90));
        assertEquals("minecraft:oak_sign[rotation=3]", turn("oak_sign[rotation=9]", MirrorAxis.X, RotationY.R270));
    }

    @Test
    void fenceSidesMoveWithTheTurnAndSwapInTheMirror() {
        assertEquals("minecraft:oak_fence[north=false,east=true,south=false,west=false]",
                turn("oak_fence[north=true]", MirrorAxis.NONE, RotationY.R90));
        // The Z mirror swaps north and south, and the X mirror swaps east and west.
        assertEquals("minecraft:oak_fence[north=false,east=true,south=true,west=false]",
                turn("oak_fence[north=true,east=true]", MirrorAxis.Z, RotationY.R0));
        assertEquals("minecraft:oak_fence[north=true,east=false,south=false,west=true]",
                turn("oak_fence[north=true,east=true]", MirrorAxis.X, RotationY.R0));
    }

    @Test
    void doorHingeFlipsOnlyWhenMirrored() {
        // The mirror flips both facing and hinge; a turn alone keeps the hinge.
        assertEquals("minecraft:oak_door[facing=west,hinge=right]", turn("oak_door[facing=east,hinge=left]", MirrorAxis.X, RotationY.R0));
        assertEquals("minecraft:oak_door[facing=south,hinge=left]", turn("oak_door[facing=east,hinge=left]", MirrorAxis.NONE, RotationY.R90));
    }

    @Test
    void streamedPreviewDropsUnknownIdsAndAirAndAnEmptyStreamKeepsTheGhost() {
        // Of four entries, the middle two ids are dropped, leaving relative positions 0 and 3.
        ClientActions.openPreviewFromStream(new long[] {Host.pos(0, 0, 0), Host.pos(1, 0, 0), Host.pos(2, 0, 0), Host.pos(3, 0, 0)},
                new int[] {Host.STONE, 0, 999_999, Host.STONE});
        List<RelBlock> blocks = state.getBlueprint();
        assertEquals(List.of(new class_2338(0, 0, 0), new class_2338(3, 0, 0)), blocks.stream().map(RelBlock::relPos).toList());
        ClientActions.openPreviewFromStream(new long[] {Host.pos(0, 0, 0)}, new int[] {0});
        // A stream that leaves no blocks keeps the earlier list, checked by identity.
        assertSame(blocks, state.getBlueprint());
    }

    @Test
    void anEmptyOrMissingFileKeepsTheGhost() throws Exception {
        Host.run("key Y");
        List<RelBlock> pad = state.getBlueprint();
        Host.writeBlueprint("empty", new long[0], new int[0]);
        ClientActions.openPreviewFromFile("empty");
        // An empty file and a missing file both leave the pad and the ghost shown.
        ClientActions.openPreviewFromFile("missing");
        assertSame(pad, state.getBlueprint());
        assertTrue(state.isActive());
    }
}
