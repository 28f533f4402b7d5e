// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218): a block map, with chunks loaded in a fixed
// square of 16 chunks each way around the origin.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean method_22340(class_2338 pos) {
        return Math.abs(pos.method_10263() >> 4) <= 16 && Math.abs(pos.method_10260() >> 4) <= 16;
    }

    /** The stand-in's own view of the non-air blocks, for the launcher's world listing. */
    public Map<class_2338, class_2680> blocks() {
        return blocks;
    }
}
