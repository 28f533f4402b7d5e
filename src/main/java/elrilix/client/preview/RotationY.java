/*
 * Quarter turns about the vertical axis: rotateCw and rotateCcw step through the four values and
 * undo each other, and apply turns a relative offset. PreviewState.toWorld applies it to offsets
 * after mirroring.
 */
package elrilix.client.preview;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

/** Represents a Y-axis rotation in 90° steps. */
@Environment(EnvType.CLIENT)
public enum RotationY {
    R0, R90, R180, R270;

    public RotationY rotateCw() {
        return switch (this) {
            case R0 -> R90;
            case R90 -> R180;
            case R180 -> R270;
            case R270 -> R0;
        };
    }

    public RotationY rotateCcw() {
        return switch (this) {
            case R0 -> R270;
            case R90 -> R0;
            case R180 -> R90;
            case R270 -> R180;
        };
    }

    /** Applies rotation to a relative position around Y axis. */
    public class_2338 apply(class_2338 rel) {
        int x = rel.method_10263(), y = rel.method_10264(), z = rel.method_10260();
        return switch (this) {
            case R0 -> new class_2338(x, y, z);
            // R90 sends (x,z) to (-z,x): (1,0) becomes (0,1) and then (-1,0), so four steps return
            // to the start, and R270 undoes R90.
            case R90 -> new class_2338(-z, y, x);
            case R180 -> new class_2338(-x, y, -z);
            case R270 -> new class_2338(z, y, -x);
        };
    }
}
