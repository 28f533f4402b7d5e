// Stand-in for Minecraft 1.21.1's OverlayTexture (class_4608), holding only what this mod reads.
package net.minecraft;

public final class class_4608 {
    private class_4608() {}

    public static final int field_21444 = 10 << 16;
}
