// Stand-in for Minecraft 1.21.1's Blocks (class_2246): air, stone, glass, stone bricks, and a few blocks
// (registered by name only) that carry the properties StateTransforms turns.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = method_9492("air", new class_2248());
    public static final class_2248 field_10340 = method_9492("stone", new class_2248());
    public static final class_2248 field_10033 = method_9492("glass", new class_2248());
    public static final class_2248 field_10056 = method_9492("stone_bricks", new class_2248());

    static {
        // Unlike the game, these blocks carry only their turning properties: no stair half or
        // shape, no door half, open or powered, no waterlogged.
        method_9492("oak_stairs", new class_2248(class_2741.field_12481));
        method_9492("observer", new class_2248(class_2741.field_12525));
        method_9492("oak_log", new class_2248(class_2741.field_12496));
        method_9492("nether_portal", new class_2248(class_2741.field_12529));
        method_9492("oak_sign", new class_2248(class_2741.field_12532));
        method_9492("oak_door", new class_2248(class_2741.field_12481, class_2741.field_12520));
        method_9492("oak_fence", new class_2248(class_2741.field_12489, class_2741.field_12487, class_2741.field_12540, class_2741.field_12527));
    }

    private static class_2248 method_9492(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
