/*
 * Subclass of class_1792 that only forwards its settings to the parent constructor.
 */
package elrilix.item;

import net.minecraft.class_1792;

public class BlueprintItem extends class_1792 {
    public BlueprintItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
