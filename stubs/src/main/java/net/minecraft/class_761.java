// Stand-in for Minecraft 1.21.1's WorldRenderer (class_761): records each box drawn (corners, then r, g, b, a); an ended buffer refuses it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_761 {
    /** The stand-in's own record of what was drawn, for the launcher to print. */
    public static final List<double[]> BOXES = new ArrayList<>();

    public static void method_22980(class_4587 matrices, class_4588 consumer, double x1, double y1, double z1,
                                    double x2, double y2, double z2, float red, float green, float blue, float alpha) {
        if (consumer instanceof class_287 buffer && !buffer.building) throw new IllegalStateException("Not building!");
        double[] t = matrices.translation();
        BOXES.add(new double[] {x1 + t[0], y1 + t[1], z1 + t[2], x2 + t[0], y2 + t[1], z2 + t[2], red, green, blue, alpha});
    }
}
