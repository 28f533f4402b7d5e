// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222), holding only what this mod and the launcher call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    private final class_3218 world;
    /** The stand-in's own record of the chat lines this player was sent. */
    public final List<String> chat = new ArrayList<>();

    public class_3222(class_3218 world, class_2338 blockPos) {
        super(blockPos);
        this.world = world;
    }

    public class_3218 method_51469() {
        return world;
    }

    public class_2168 method_5671() {
        return new class_2168(this);
    }

    public void method_43496(class_2561 message) {
        chat.add(message.getString());
    }
}
