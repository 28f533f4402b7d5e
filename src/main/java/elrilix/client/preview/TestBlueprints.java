package elrilix.client.preview;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Simple preview blueprints for quick visual testing.
 * Uses vanilla Minecraft blocks; all positions are relative (RelBlock rel).
 */
@Environment(EnvType.CLIENT)
public final class TestBlueprints {
    /**
     * Static factories only; each call returns a new mutable list.
     */
    private TestBlueprints() {}

    /** A 3x3 stone pad at y=0 with a plus-shaped layer of bricks on top. */
    public static List<RelBlock> smallPad() {
        // Yields 14 entries: 9 stone at y=0 and 5 bricks at y=1, the centre brick directly above
        // the centre stone.
        List<RelBlock> list = new ArrayList<>();
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2680 bricks = class_2246.field_10056.method_9564();

        // 3x3 stone pad
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                list.add(new RelBlock(new class_2338(x, 0, z), stone));
            }
        }
        // plus shape of bricks at y=1
        list.add(new RelBlock(new class_2338(0, 1, 0), bricks));
        list.add(new RelBlock(new class_2338(1, 1, 0), bricks));
        list.add(new RelBlock(new class_2338(-1, 1, 0), bricks));
        list.add(new RelBlock(new class_2338(0, 1, 1), bricks));
        list.add(new RelBlock(new class_2338(0, 1, -1), bricks));
        return list;
    }

    /** A brick row at y=0 with three two-block posts at x=-2, 0 and 2. */
    public static List<RelBlock> arch() {
        // Yields 11 entries: 5 row blocks plus 6 post blocks; the posts at x=-2, 0 and 2 each
        // stand on a row block.
        List<RelBlock> list = new ArrayList<>();
        class_2680 bricks = class_2246.field_10056.method_9564();
        for (int x = -2; x <= 2; x++) list.add(new RelBlock(new class_2338(x, 0, 0), bricks));
        list.add(new RelBlock(new class_2338(-2, 1, 0), bricks));
        list.add(new RelBlock(new class_2338(-2, 2, 0), bricks));
        list.add(new RelBlock(new class_2338(2, 1, 0), bricks));
        list.add(new RelBlock(new class_2338(2, 2, 0), bricks));
        list.add(new RelBlock(new class_2338(0, 1, 0), bricks));
        list.add(new RelBlock(new class_2338(0, 2, 0), bricks));
        return list;
    }

    /** A 3x3x3 cube frame of glass blocks (edges and corners only). */
    public static List<RelBlock> hollowCube3() {
        List<RelBlock> list = new ArrayList<>();
        class_2680 glass = class_2246.field_10033.method_9564();
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
            // Counts the coordinates that sit at ±1. Keeping counts of 2 or 3 gives 12 edges plus
            // 8 corners, 20 blocks in all; face centres (count 1) and the middle (count 0) are
            // left out.
            int edges = 0;
            if (Math.abs(x) == 1) edges++;
            if (Math.abs(y) == 1) edges++;
            if (Math.abs(z) == 1) edges++;
            if (edges >= 2) { // at least two coordinates on the boundary: an edge or corner position
                list.add(new RelBlock(new class_2338(x, y, z), glass));
            }
        }
        return list;
    }
}
