// Stand-in for Minecraft 1.21.1's ClickableWidget (class_339): position, label and the active flag.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    private final class_2561 message;
    private final int x, y, width, height;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /** A click reaches the widget only while it is active. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}

    @Override
    public String toString() {
        return "[" + message.getString() + "] at " + x + "," + y + " " + width + "x" + height + (field_22763 ? "" : " (inactive)");
    }
}
