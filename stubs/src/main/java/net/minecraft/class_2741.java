// Stand-in for Minecraft 1.21.1's Properties (class_2741): the block state properties this mod reads.
package net.minecraft;

import java.util.List;

public final class class_2741 {
    private class_2741() {}

    private static final List<Boolean> BOOLEANS = List.of(false, true);

    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing",
            List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static final class_2769<class_2350> field_12525 = new class_2769<>("facing", List.of(class_2350.values()));
    public static final class_2769<class_2350.class_2351> field_12496 = new class_2769<>("axis", List.of(class_2350.class_2351.values()));
    public static final class_2769<class_2350.class_2351> field_12529 = new class_2769<>("axis",
            List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));
    public static final class_2769<Integer> field_12532 = new class_2769<>("rotation",
            List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15));
    public static final class_2769<class_2750> field_12520 = new class_2769<>("hinge", List.of(class_2750.values()));
    public static final class_2769<Boolean> field_12489 = new class_2769<>("north", BOOLEANS);
    public static final class_2769<Boolean> field_12487 = new class_2769<>("east", BOOLEANS);
    public static final class_2769<Boolean> field_12540 = new class_2769<>("south", BOOLEANS);
    public static final class_2769<Boolean> field_12527 = new class_2769<>("west", BOOLEANS);
}
