/*
 * Reorients a block state to match a mirrored and rotated blueprint position, changing two
 * direction properties, two axis properties, the 16-step rotation property, the door hinge and any
 * properties named north, east, south or west. apply runs mirror, hinge swap and rotation in that
 * order, while rotateY and mirrorXZ expose the rotation and mirror halves alone. The state-level
 * helpers return their input for NONE, R0 or a null transform, and properties a state lacks are
 * skipped, so unrelated blocks pass through unchanged.
 */
package elrilix.client.preview;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2750;
import net.minecraft.class_2769;

/**
 * Applies Y-axis rotation and mirroring to BlockState for common directional properties
 * so previews match the final placement orientation (e.g., doors, signs, stairs, torches).
 * Properties it does not know are left unchanged.
 */
@Environment(EnvType.CLIENT)
public final class StateTransforms {
    private StateTransforms() {}

    /**
     * Mirrors first, then applies mirror-specific fixes such as door hinges, then rotates: the
     * order PreviewState.toWorld uses for positions.
     */
    public static class_2680 apply(class_2680 in, MirrorAxis mirror, RotationY rot) {
        // A null state comes back null; with NONE and R0 every step returns its input, so the
        // state is returned as given.
        if (in == null) return null;
        class_2680 s = mirrorGeneric(in, mirror);
        s = mirrorXZSpecials(s, mirror);
        s = rotateGeneric(s, rot);
        return s;
    }

    /**
     * Unlike apply this only rotates, and it also accepts a null state or rotation.
     */
    public static class_2680 rotateY(class_2680 state, RotationY rot) {
        if (state == null || rot == null || rot == RotationY.R0) return state;
        // Generic conversion via DirectionProperty + IntProperty + AXIS
        return rotateGeneric(state, rot);
    }

    /**
     * Mirroring alone, hinge swap included; a null state or axis returns the input.
     */
    public static class_2680 mirrorXZ(class_2680 state, MirrorAxis axis) {
        if (state == null || axis == null || axis == MirrorAxis.NONE) return state;
        class_2680 s = mirrorGeneric(state, axis);
        s = mirrorXZSpecials(s, axis);
        return s;
    }

    private static class_2680 rotateGeneric(class_2680 state, RotationY rot) {
        if (rot == null || rot == RotationY.R0) return state;
        class_2680 s = state;
        // Facing, axis (log/pillar) and 16-step rotation properties
        for (var prop : state.method_28501()) {
            if (prop == class_2741.field_12481) {
                class_2350 d = state.method_11654(class_2741.field_12481);
                s = s.method_11657(class_2741.field_12481, rotateDirY(d, rot));
                continue;
            }
            if (prop == class_2741.field_12525) {
                class_2350 d = state.method_11654(class_2741.field_12525);
                s = s.method_11657(class_2741.field_12525, rotateDirY(d, rot));
                continue;
            }
            if (prop == class_2741.field_12496) {
                class_2350.class_2351 ax = state.method_11654(class_2741.field_12496);
                s = s.method_11657(class_2741.field_12496, rotateAxisY(ax, rot));
                continue;
            }
            if (prop == class_2741.field_12529) {
                class_2350.class_2351 ax = state.method_11654(class_2741.field_12529);
                s = s.method_11657(class_2741.field_12529, rotateAxisY(ax, rot));
                continue;
            }
            if (prop == class_2741.field_12532) {
                int r = state.method_11654(class_2741.field_12532);
                int steps = 0;
                // Each quarter turn is four of the sixteen steps and the sum wraps with & 15: r =
                // 14 under R90 gives (14 + 4) & 15 = 2.
                switch (rot) { case R90 -> steps = 4; case R180 -> steps = 8; case R270 -> steps = 12; default -> {} }
                s = s.method_11657(class_2741.field_12532, (r + steps) & 15);
            }
        }
        // Directional side properties (e.g., fences, walls)
        s = rotateDirectionalSides(s, rot);
        return s;
    }

    private static class_2680 mirrorGeneric(class_2680 state, MirrorAxis axis) {
        if (axis == null || axis == MirrorAxis.NONE) return state;
        class_2680 s = state;
        // Values are read from s here, which still holds the input value for each property because
        // every branch sets only the property it read.
        for (var prop : state.method_28501()) {
            if (prop == class_2741.field_12481) {
                class_2350 d = s.method_11654(class_2741.field_12481);
                s = s.method_11657(class_2741.field_12481, mirrorDir(d, axis));
                continue;
            }
            if (prop == class_2741.field_12525) {
                class_2350 d = s.method_11654(class_2741.field_12525);
                s = s.method_11657(class_2741.field_12525, mirrorDir(d, axis));
                continue;
            }
            // 16-step rotation: 0 faces south and 4 west, so X maps r to 16 - r and Z to 8 - r.
            if (prop == class_2741.field_12532) {
                int r = s.method_11654(class_2741.field_12532);
                // The & 15 keeps the result in range: under X, r = 0 gives 16, stored as 0, and
                // under Z, r = 12 gives -4, stored as 12.
                s = s.method_11657(class_2741.field_12532, (axis == MirrorAxis.X ? 16 - r : 8 - r) & 15);
            }
        }
        // Side properties are handled after the loop because they are found by name, not by the
        // property constants above.
        s = mirrorDirectionalSides(s, axis);
        return s;
    }

    private static class_2680 mirrorXZSpecials(class_2680 state, MirrorAxis axis) {
        if (axis == null || axis == MirrorAxis.NONE) return state;
        class_2680 s = state;
        // Either mirror swaps the door hinge: left becomes right, and any other value becomes left.
        if (s.method_28501().contains(class_2741.field_12520)) {
            class_2750 h = s.method_11654(class_2741.field_12520);
            s = s.method_11657(class_2741.field_12520,
                h == class_2750.field_12588 ?
                    class_2750.field_12586 :
                    class_2750.field_12588);
        }
        return s;
    }

    private static class_2350 rotateDirY(class_2350 d, RotationY rot) {
        // Up and down never rotate. Only horizontal directions turn.
        if (d.method_10166() == class_2350.class_2351.field_11052) return d;
        // R90, R180 and R270 each map to one turn method on the direction; R0 falls to the default
        // and returns d.
        return switch (rot) {
            case R90 -> d.method_10170();
            case R180 -> d.method_10153();
            case R270 -> d.method_10160();
            default -> d;
        };
    }

    private static class_2350.class_2351 rotateAxisY(class_2350.class_2351 ax, RotationY rot) {
        if (ax == class_2350.class_2351.field_11052) return ax;
        return switch (rot) {
            // Quarter turns swap the X and Z axes, while half turns leave the axis as it is.
            case R90, R270 -> (ax == class_2350.class_2351.field_11048) ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048;
            default -> ax;
        };
    }

    private static class_2350 mirrorDir(class_2350 d, MirrorAxis axis) {
        // Up and down are never mirrored. A mirror flips only the coordinate it negates in
        // MirrorAxis.apply.
        if (d.method_10166() == class_2350.class_2351.field_11052) return d;
        // Directions on the other horizontal axis are kept, so north stays north under an X
        // mirror.
        if (axis == MirrorAxis.X) {
            // East <-> West
            if (d == class_2350.field_11034) return class_2350.field_11039;
            if (d == class_2350.field_11039) return class_2350.field_11034;
            return d;
        } else {
            // Z mirror: north <-> south
            if (d == class_2350.field_11043) return class_2350.field_11035;
            if (d == class_2350.field_11035) return class_2350.field_11043;
            return d;
        }
    }

    // --- Directional side properties named north/east/south/west ---
    private static class_2680 rotateDirectionalSides(class_2680 state, RotationY rot) {
        if (rot == null || rot == RotationY.R0) return state;
        class_2680 s = state;
        Object n = getDirPropValue(s, "north");
        Object e = getDirPropValue(s, "east");
        Object so = getDirPropValue(s, "south");
        Object w = getDirPropValue(s, "west");
        // A state with none of the four names is returned untouched, so blocks without side
        // properties skip the rewrite.
        if (n == null && e == null && so == null && w == null) return s;
        int steps = switch (rot) { case R90 -> 1; case R180 -> 2; case R270 -> 3; default -> 0; };
        Object[] vals = new Object[]{ n, e, so, w };
        Object[] out = new Object[4];
        // Each value moves steps places along north, east, south, west: under R90 the old north
        // value goes to east and the old west value wraps to north.
        for (int i = 0; i < 4; i++) out[(i + steps) & 3] = vals[i];
        s = setDirPropValue(s, "north", out[0]);
        s = setDirPropValue(s, "east", out[1]);
        s = setDirPropValue(s, "south", out[2]);
        s = setDirPropValue(s, "west", out[3]);
        return s;
    }

    private static class_2680 mirrorDirectionalSides(class_2680 state, MirrorAxis axis) {
        if (axis == null || axis == MirrorAxis.NONE) return state;
        class_2680 s = state;
        Object n = getDirPropValue(s, "north");
        Object e = getDirPropValue(s, "east");
        Object so = getDirPropValue(s, "south");
        Object w = getDirPropValue(s, "west");
        if (n == null && e == null && so == null && w == null) return s;
        // An X mirror swaps the east and west values and writes north and south back as they were;
        // a Z mirror swaps north and south instead.
        if (axis == MirrorAxis.X) {
            s = setDirPropValue(s, "north", n);
            s = setDirPropValue(s, "south", so);
            s = setDirPropValue(s, "east", w);
            s = setDirPropValue(s, "west", e);
        } else {
            s = setDirPropValue(s, "north", so);
            s = setDirPropValue(s, "south", n);
            s = setDirPropValue(s, "east", e);
            s = setDirPropValue(s, "west", w);
        }
        return s;
    }

    /**
     * Matches by property name only, whatever the property's type, and returns the first match's
     * value, or null when no property has that name.
     */
    private static Object getDirPropValue(class_2680 s, String name) {
        for (var p : s.method_28501()) {
            if (p.method_11899().equals(name)) {
                return s.method_11654(p);
            }
        }
        return null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class_2680 setDirPropValue(class_2680 s, String name, Object val) {
        // A null value means the side was not found, so nothing is written for it.
        if (val == null) return s;
        for (var p : s.method_28501()) {
            if (p.method_11899().equals(name)) {
                try {
                    class_2769 prop = p;
                    // Try direct supported value first; otherwise attempt to coerce by string name
                    if (prop.method_11898().contains(val)) {
                        return (class_2680) s.method_11657(prop, (Comparable) val);
                    } else {
                        // coerce if names match
                        for (Object cand : prop.method_11898()) {
                            if (cand.toString().equalsIgnoreCase(val.toString())) {
                                return (class_2680) s.method_11657(prop, (Comparable) cand);
                            }
                        }
                    }
                } catch (Throwable ignored) {}
            }
        }
        // Reached when no property has the name or every set attempt failed, since failures are
        // swallowed and the search goes on; the state then comes back unchanged.
        return s;
    }
}
