// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487), over adventure-nbt's compound tag; holds only what this mod calls.
package net.minecraft;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class class_2487 {
    CompoundBinaryTag tag;

    public class_2487() {
        this(CompoundBinaryTag.empty());
    }

    class_2487(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    /** A missing key reads as an empty array, as in the game. */
    public long[] method_10565(String key) {
        return tag.getLongArray(key);
    }

    public int[] method_10561(String key) {
        return tag.getIntArray(key);
    }

    public void method_10564(String key, long[] value) {
        tag = tag.putLongArray(key, value);
    }

    public void method_10539(String key, int[] value) {
        tag = tag.putIntArray(key, value);
    }
}
