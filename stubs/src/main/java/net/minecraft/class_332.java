// Stand-in for Minecraft 1.21.1's DrawContext (class_332): records the texts and fills drawn; nothing is rasterised.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** The stand-in's own record of what was drawn, for the launcher to print. */
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(String.format("border %d,%d %dx%d #%08X", x, y, width, height, color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(String.format("text \"%s\" centred at %d,%d", text.getString(), centerX, y));
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d", text, x, y));
        return x + 6 * text.length();
    }
}
