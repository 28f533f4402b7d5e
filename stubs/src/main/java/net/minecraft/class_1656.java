// Stand-in for Minecraft 1.21.1's PlayerAbilities (class_1656), holding only what this mod calls.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
