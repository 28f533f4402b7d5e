/*
 * Declares and registers the mod's thirteen key bindings, all under one category and all of the
 * same input type with GLFW key codes as defaults. The static fields stay null until register()
 * runs, so any code reading them must run after client initialization. Each binding's name is a
 * translation key of the form key.elrilix.*.
 */
package elrilix.client.input;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class KeyBinds {
    /**
     * Translation key of the group these bindings are listed under.
     */
    public static final String CATEGORY = "key.categories.elrilix";

    /**
     * Set by register(); reading it earlier gives null.
     */
    public static class_304 TOGGLE_GHOST;
    public static class_304 ROTATE;
    public static class_304 TOGGLE_MIRROR;
    /**
     * Default key I.
     */
    public static class_304 OPEN_BROWSER;
    /**
     * Default key O.
     */
    public static class_304 TOGGLE_RENDER_MODE;
    // Nudge keys
    public static class_304 NUDGE_LEFT;
    public static class_304 NUDGE_RIGHT;
    public static class_304 NUDGE_UP;
    public static class_304 NUDGE_DOWN;
    public static class_304 NUDGE_FORWARD;
    public static class_304 NUDGE_BACK;
    public static class_304 CONFIRM;        // Enter
    public static class_304 CANCEL;         // Backspace

    /**
     * Holds only static state; no instances are made.
     */
    private KeyBinds() {}

    /**
     * Each call creates and registers new binding objects and overwrites the fields, so it is
     * meant to run once.
     */
    public static void register() {
        // Default key Y.
        TOGGLE_GHOST = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.toggle_ghost",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Y,
                CATEGORY));
        // Default key U.
        ROTATE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.rotate",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                CATEGORY));
        // Default key T.
        TOGGLE_MIRROR = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.toggle_mirror",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_T,
                CATEGORY));
        OPEN_BROWSER = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.open_browser",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_I,
                CATEGORY));
        TOGGLE_RENDER_MODE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.toggle_render_mode",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                CATEGORY));

        // Nudge keys
        NUDGE_LEFT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.nudge_left",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT,
                CATEGORY));
        NUDGE_RIGHT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.nudge_right",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT,
                CATEGORY));
        // Forward and back take the up and down arrow keys, so vertical movement has to use Page
        // Up and Page Down instead.
        NUDGE_FORWARD = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.nudge_forward",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UP,
                CATEGORY));
        NUDGE_BACK = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.nudge_back",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_DOWN,
                CATEGORY));
        // Vertical nudges are on Page Up and Page Down.
        NUDGE_UP = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.nudge_up",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_PAGE_UP,
                CATEGORY));
        NUDGE_DOWN = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.nudge_down",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_PAGE_DOWN,
                CATEGORY));

        // Enter and Backspace are only defaults; the player can rebind them like the other keys.
        CONFIRM = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.confirm",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_ENTER,
                CATEGORY));
        CANCEL = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elrilix.cancel",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_BACKSPACE,
                CATEGORY));
    }
}
