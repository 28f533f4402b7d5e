package elrilix;

import elrilix.item.BlueprintItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    private ModItems() {}

    public static final class_1792 BLUEPRINT = new BlueprintItem(new class_1792.class_1793());

    public static void register() {
        // Registers BLUEPRINT under the id elrilix:blueprint; call this only once, during
        // initialization.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(ElriLix.MOD_ID, "blueprint"), BLUEPRINT);
    }
}
