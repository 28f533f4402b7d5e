// Stand-in for Minecraft 1.21.1's LightmapTextureManager (class_765), holding only what this mod reads.
package net.minecraft;

public final class class_765 {
    private class_765() {}

    public static final int field_32767 = 0xF000F0;
}
