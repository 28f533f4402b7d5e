// Stand-in for Minecraft 1.21.1's Item (class_1792) and Item.Settings, holding only what this mod calls.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {}

    public static class class_1793 {}
}
