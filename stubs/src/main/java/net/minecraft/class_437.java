// Stand-in for Minecraft 1.21.1's Screen (class_437), holding only what this mod and the launcher call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 field_22785;
    /** The widgets added with method_37063, in order. */
    public final List<class_339> field_22786 = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private boolean initialized;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by setScreen; a screen object shown again keeps its widgets, as in 1.21.1. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!initialized) method_25426();
        initialized = true;
    }

    protected void method_25426() {}

    public class_2561 method_25440() {
        return field_22785;
    }

    protected <T extends class_339> T method_37063(T child) {
        field_22786.add(child);
        return child;
    }

    protected void method_37067() {
        field_22786.clear();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    /** Esc closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
