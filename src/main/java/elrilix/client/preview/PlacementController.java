/*
 * Drives the ghost preview at the end of each client tick: key presses switch the shared
 * PreviewState on and off, rotate, mirror, nudge, change render mode, confirm or cancel it, and
 * the crosshair's block hit then re-anchors it. Keys are read before the anchor update, so a
 * preview switched on in a tick is re-anchored in that same tick. Confirming hands off to
 * ClientSender, and the browser key opens BlueprintBrowserScreen.
 */
package elrilix.client.preview;

import elrilix.client.ElriLixClient;
import elrilix.client.input.KeyBinds;
import elrilix.client.network.ClientSender;
import elrilix.client.ui.BlueprintBrowserScreen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Handles keyboard and crosshair anchor for ghost preview on client tick events.
 */
@Environment(EnvType.CLIENT)
public final class PlacementController {
    private PlacementController() {}

    /** Register client tick to handle input and anchor ghost to crosshair. */
    public static void init() {
        // Each call registers the handler again, so calling init more than once would process keys
        // and anchoring more than once per tick.
        ClientTickEvents.END_CLIENT_TICK.register(PlacementController::onEndTick);
    }

    private static void onEndTick(class_310 client) {
        if (client.field_1724 == null) return;

        handleKeys(client);
        updateCrosshairAnchor(client);
    }

    private static void handleKeys(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) return;

        // Only allow placement controls in creative mode
        if (!player.method_31549().field_7477) {
            return;
        }

        PreviewState state = PreviewState.get();

        // Always active binds: browser, ghost toggle
        if (KeyBinds.OPEN_BROWSER.method_1436()) {
            // The browser opens only when no other screen is showing, so it never replaces an open
            // menu.
            if (client.field_1755 == null) {
                client.method_1507(new BlueprintBrowserScreen());
            }
        }

        if (KeyBinds.TOGGLE_GHOST.method_1436()) {
            if (state.isActive()) {
                state.deactivate();
                ElriLixClient.LOGGER.info("[Blueprints+] Preview deactivated");
            } else {
                // Prefer loading a blueprint from disk if present
                List<RelBlock> fileBp = BlueprintLoader.load("my_build_coordinates");
                if (fileBp != null && !fileBp.isEmpty()) {
                    state.activate(fileBp);
                    ElriLixClient.LOGGER.info("[Blueprints+] Preview activated (file: my_build_coordinates)");
                } else {
                    // Fallback: built-in test blueprint
                    state.activate(TestBlueprints.smallPad());
                    ElriLixClient.LOGGER.info("[Blueprints+] Preview activated (smallPad)");
                }
                // Anchoring right away places a new preview even when the crosshair is not on a
                // block, by falling back to the player's position.
                anchorToCrosshair(client, state);
            }
        }

        // Every bind below acts only on a live preview; the toggle above is what turns one on.
        if (!state.isActive()) return;

        // Rotate
        if (KeyBinds.ROTATE.method_1436()) {
            // Either shift key held with the rotate key turns the other way.
            if (isShiftDown(client)) {
                state.rotateCcw();
                ElriLixClient.LOGGER.debug("[Blueprints+] Rotate CCW");
            } else {
                state.rotateCw();
                ElriLixClient.LOGGER.debug("[Blueprints+] Rotate CW");
            }
        }

        // Mirror cycle
        if (KeyBinds.TOGGLE_MIRROR.method_1436()) {
            state.cycleMirror();
            ElriLixClient.LOGGER.debug("[Blueprints+] Mirror cycle -> {}", state.getMirror());
        }

        // Render mode
        if (KeyBinds.TOGGLE_RENDER_MODE.method_1436()) {
            state.toggleRenderMode();
            ElriLixClient.LOGGER.info("[Blueprints+] Render mode: {}", state.isRenderBlocks() ? "Blocks" : "Outlines");
        }

        // Nudge
        if (KeyBinds.NUDGE_LEFT.method_1436()) state.nudge(-1, 0, 0);
        // Nudges change PreviewState's world-aligned offset, which toWorld adds after mirroring
        // and rotating, so each key moves the same world axis whatever the rotation.
        if (KeyBinds.NUDGE_RIGHT.method_1436()) state.nudge(1, 0, 0);
        if (KeyBinds.NUDGE_FORWARD.method_1436()) state.nudge(0, 0, -1);
        if (KeyBinds.NUDGE_BACK.method_1436()) state.nudge(0, 0, 1);
        if (KeyBinds.NUDGE_UP.method_1436()) state.nudge(0, 1, 0);
        if (KeyBinds.NUDGE_DOWN.method_1436()) state.nudge(0, -1, 0);

        // Confirm place
        if (KeyBinds.CONFIRM.method_1436()) {
            // The request goes out before deactivate, which empties the blueprint stored in
            // PreviewState.
            ClientSender.sendPlaceFromPreview(client);
            ElriLixClient.LOGGER.info("[Blueprints+] Confirm pressed \u2192 sent place request");
            state.deactivate();
        }

        // Cancel
        if (KeyBinds.CANCEL.method_1436()) {
            // Cancel is checked after confirm, so pressing both in one tick sends the request and
            // then deactivates a second time.
            state.deactivate();
            ElriLixClient.LOGGER.info("[Blueprints+] Preview canceled");
        }
    }

    private static void updateCrosshairAnchor(class_310 client) {
        PreviewState state = PreviewState.get();
        if (!state.isActive()) return;

        class_239 hr = client.field_1765;
        if (hr == null) return;

        state.setLastHit(hr);

        // Only a block hit moves the anchor: it becomes the hit block's position stepped across
        // the hit face, and that face becomes the facing. Other hits are stored in lastHit but
        // leave the anchor where it was.
        if (hr.method_17783() == class_239.class_240.field_1332) {
            class_3965 bhr = (class_3965) hr;
            class_2350 face = bhr.method_17780();
            state.setAnchorPos(bhr.method_17777().method_10093(face));
            state.setFacing(face);
        }
    }

    private static void anchorToCrosshair(class_310 client, PreviewState state) {
        class_239 hr = client.field_1765;
        if (hr != null && hr.method_17783() == class_239.class_240.field_1332) {
            class_3965 bhr = (class_3965) hr;
            class_2350 face = bhr.method_17780();
            state.setAnchorPos(bhr.method_17777().method_10093(face));
            state.setFacing(face);
        } else if (client.field_1724 != null) {
            class_2338 pos = client.field_1724.method_24515();
            state.setAnchorPos(pos);
            state.setFacing(class_2350.field_11036);
        }
    }

    private static boolean isShiftDown(class_310 client) {
        // Shift is read straight from the game window by its handle, not through a key binding.
        long handle = client.method_22683().method_4490();
        return GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }
}
