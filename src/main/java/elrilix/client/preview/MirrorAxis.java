package elrilix.client.preview;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

/**
 * Mirror mode for the ghost preview: none, across X, or across Z.
 */
@Environment(EnvType.CLIENT)
public enum MirrorAxis {
    /**
     * next() uses an explicit switch, so reordering these constants does not change the cycle.
     */
    NONE, X, Z;

    /** Mirrors a relative offset by negating the chosen horizontal coordinate. */
    public class_2338 apply(class_2338 rel) {
        int x = rel.method_10263(), y = rel.method_10264(), z = rel.method_10260();
        return switch (this) {
            // Only the chosen horizontal coordinate flips, e.g. X turns (2,1,3) into (-2,1,3). Y
            // never changes.
            case X -> new class_2338(-x, y, z);
            case Z -> new class_2338(x, y, -z);
            // NONE returns the same instance it was given.
            default -> rel;
        };
    }

    /** Cycles NONE -> X -> Z -> NONE */
    public MirrorAxis next() {
        return switch (this) {
            case NONE -> X;
            case X -> Z;
            case Z -> NONE;
        };
    }
}
