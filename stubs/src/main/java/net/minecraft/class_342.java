// Stand-in for Minecraft 1.21.1's TextFieldWidget (class_342): a text that is set and read.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public String toString() {
        return "text field \"" + text + "\"";
    }
}
