// Stand-in for Minecraft 1.21.1's BlockState (class_2680), holding only what this mod and the launcher call.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Collection<class_2769<?>> method_28501() {
        return values.keySet();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " as it does not exist in " + this);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " to " + value + " on " + this);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.states.get(changed);
    }

    /**
     * Only states of block field_10124 count here, whereas the game's isAir also holds for cave
     * air and void air.
     */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /**
     * Prints the bare registry id, whereas the game wraps it as Block{id} before the bracketed
     * properties.
     */
    @Override
    public String toString() {
        String props = values.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(Collectors.joining(","));
        return class_7923.field_41175.method_10221(block) + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
