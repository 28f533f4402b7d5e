// Stand-in for Minecraft 1.21.1's NbtSizeTracker (class_2505): only the unlimited tracker this mod asks for.
package net.minecraft;

public class class_2505 {
    public static class_2505 method_53898() {
        return new class_2505();
    }
}
