// Stand-in for Minecraft 1.21.1's RenderTickCounter (class_9779); this mod only receives it.
package net.minecraft;

public interface class_9779 {}
