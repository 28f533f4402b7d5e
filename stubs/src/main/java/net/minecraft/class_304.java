// Stand-in for Minecraft 1.21.1's KeyBinding (class_304): each press of the bound key counts once for wasPressed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final String category;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** A key press by its GLFW code; the game takes an InputUtil.Key here. */
    public static void method_1420(int keyCode) {
        for (class_304 binding : ALL) if (binding.code == keyCode) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1423() {
        return category;
    }
}
