// Stand-in for Minecraft 1.21.1's World (class_1937): the build height shared by the client and server worlds.
package net.minecraft;

public class class_1937 {
    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }
}
