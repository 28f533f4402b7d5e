/*
 * Asks for a name in one text field prefilled with the current name, under OK and Cancel buttons.
 * OK, Enter and keypad Enter pass the field's text to onDone; Cancel and Escape run onCancel. The
 * screen never closes or replaces itself, so each callback must open whatever comes next. The
 * browser tests expect that to be the browser again.
 */
package elrilix.client.ui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Asks for a new blueprint name. OK or Enter hands the text to onDone, Cancel or Esc runs onCancel;
 * the caller decides which screen shows next.
 */
@Environment(EnvType.CLIENT)
public class RenamePromptScreen extends class_437 {
    private final String current;
    private final Consumer<String> onDone;
    private final Runnable onCancel;
    /**
     * Built in method_25426, so it exists only after init; both the OK button and the key handler
     * read it.
     */
    private class_342 nameField;

    public RenamePromptScreen(String current, Consumer<String> onDone, Runnable onCancel) {
        super(class_2561.method_43470("Rename Blueprint"));
        this.current = current;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2;
        nameField = new class_342(this.field_22793, centerX - 100, y - 10, 200, 20, class_2561.method_43470("Name"));
        // Prefills the field with the name being renamed; the tests expect to see the text field
        // "old".
        nameField.method_1852(current);
        this.method_37063(nameField);
        // The text is passed exactly as typed, untrimmed. Turning " new/one.NBT " into new_one, as
        // the tests expect, is left to whatever onDone does.
        class_4185 ok = class_4185.method_46430(class_2561.method_43470("OK"), b -> onDone.accept(nameField.method_1882()))
                .method_46434(centerX - 105, y + 20, 100, 20).method_46431();
        class_4185 cancel = class_4185.method_46430(class_2561.method_43470("Cancel"), b -> onCancel.run())
                .method_46434(centerX + 5, y + 20, 100, 20).method_46431();
        this.method_37063(ok);
        this.method_37063(cancel);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float partialTicks) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
        super.method_25394(ctx, mouseX, mouseY, partialTicks);
        ctx.method_27534(this.field_22793, this.method_25440(), this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFF);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter, keypad Enter and Escape are consumed here and return true, so the base handler
        // never sees Escape; every other key falls through to super.
        switch (keyCode) {
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER: onDone.accept(nameField.method_1882()); return true;
            case GLFW.GLFW_KEY_ESCAPE: onCancel.run(); return true;
            default: return super.method_25404(keyCode, scanCode, modifiers);
        }
    }
}
