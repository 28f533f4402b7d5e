// Stand-in for Minecraft 1.21.1's BlockRenderManager (class_776): records each block drawn, at the matrix stack's translation.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_776 {
    /** The stand-in's own record of what was drawn, for the launcher to print. */
    public final List<Drawn> drawn = new ArrayList<>();

    /** The layer blocks are drawn in, other than the lines layer. */
    private static final class_1921 BLOCKS = new class_1921();

    public record Drawn(class_2680 state, double[] at) {}

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 consumers, int light, int overlay) {
        consumers.getBuffer(BLOCKS);
        drawn.add(new Drawn(state, matrices.translation()));
    }
}
