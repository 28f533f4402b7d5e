// Stand-in for Minecraft 1.21.1's IdList (class_2361): raw ids of block states.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_2361<T> {
    private final List<T> list = new ArrayList<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();

    public void method_10205(T value) {
        ids.put(value, list.size());
        list.add(value);
    }

    public int method_10206(T value) {
        return ids.getOrDefault(value, -1);
    }

    public T method_10200(int id) {
        return id >= 0 && id < list.size() ? list.get(id) : null;
    }
}
