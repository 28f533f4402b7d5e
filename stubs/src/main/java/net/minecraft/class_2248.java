// Stand-in for Minecraft 1.21.1's Block (class_2248): a block with its properties and one state per combination of their values.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
    public static final class_2361<class_2680> field_10651 = new class_2361<>();
    public static final int field_31036 = 3;

    final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;

    public class_2248(class_2769<?>... properties) {
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            class_2680 state = new class_2680(this, combo);
            states.put(combo, state);
            // Every constructed block, registered or not, gets state ids here, while Minecraft
            // assigns them from the block registry once it is filled.
            field_10651.method_10205(state);
        }
        defaultState = states.get(combos.get(0));
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
