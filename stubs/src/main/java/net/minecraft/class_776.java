// Stand-in for Minecraft 1.21.1's BlockRenderManager (class_776): records each block drawn, at the matrix stack's translation.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_776 {
    /** The stand-in's own record of what was drawn, for the launcher to print. */
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(class_2680 state, double[] at) {}

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 consumers, int light, int overlay) {
        drawn.add(new Drawn(state, matrices.translation()));
    }
}
