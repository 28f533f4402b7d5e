// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657), holding what this mod calls on both players.
package net.minecraft;

public class class_1657 {
    private final class_1656 abilities = new class_1656();
    private final class_2338 blockPos;

    public class_1657(class_2338 blockPos) {
        this.blockPos = blockPos;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_2338 method_24515() {
        return blockPos;
    }
}
