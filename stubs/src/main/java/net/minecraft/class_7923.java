// Stand-in for Minecraft 1.21.1's Registries (class_7923), holding only the registries this mod and the launcher use.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
