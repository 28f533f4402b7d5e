// Stand-in for Minecraft 1.21.1's ServerCommandSource (class_2168) of a player, holding only what this mod calls.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public class_3218 method_9225() {
        return player.method_51469();
    }

    /**
     * broadcastToOps is ignored, while Minecraft also tells operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_43496(feedback.get());
    }

    /**
     * Minecraft shows the message in red, with no prefix.
     */
    public void method_9213(class_2561 message) {
        player.method_43496(class_2561.method_43470("Error: " + message.getString()));
    }
}
