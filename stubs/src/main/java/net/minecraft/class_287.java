// Stand-in for Minecraft 1.21.1's BufferBuilder (class_287): only whether it still takes vertices.
package net.minecraft;

public class class_287 implements class_4588 {
    boolean building = true;
}
