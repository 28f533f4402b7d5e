// Stand-in for Minecraft 1.21.1's Direction (class_2350) and Direction.Axis, holding only what this mod and the launcher call.
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1), field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    final int dx, dy, dz;

    class_2350(String name, int dx, int dy, int dz) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    private static class_2350 byOffset(int dx, int dy, int dz) {
        for (class_2350 d : values()) if (d.dx == dx && d.dy == dy && d.dz == dz) return d;
        throw new IllegalStateException();
    }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 method_10170() {
        if (dy != 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return byOffset(-dz, 0, dx);
    }

    public class_2350 method_10160() {
        if (dy != 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return byOffset(dz, 0, -dx);
    }

    public class_2350 method_10153() {
        return byOffset(-dx, -dy, -dz);
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051;

        @Override
        public String toString() {
            return this == field_11048 ? "x" : this == field_11052 ? "y" : "z";
        }
    }
}
