// Stand-in for Minecraft 1.21.1's Window (class_1041): a 640x360 scaled window with a non-zero handle.
package net.minecraft;

public class class_1041 {
    public long method_4490() {
        return 1L;
    }

    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
