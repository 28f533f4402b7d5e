// Stand-in for Minecraft 1.21.1's MinecraftServer: the integrated server runs each task it is handed at once.
package net.minecraft.server;

public class MinecraftServer {
    public void execute(Runnable task) {
        task.run();
    }
}
