/*
 * Wires the client side: registers key bindings, the placement controller, the world-render ghost
 * and the HUD, then attaches receivers for the three server-to-client payloads. The list receiver
 * fills ServerListCache. The data receiver builds a preview on the client thread and closes any
 * open screen. The remove-confirm receiver opens a confirmation screen on the client thread.
 */
package elrilix.client;

import elrilix.client.input.KeyBinds;
import elrilix.client.network.ServerListCache;
import elrilix.client.preview.PlacementController;
import elrilix.client.render.GhostRenderer;
import elrilix.client.ui.HudOverlay;
import elrilix.client.ui.RemoveConfirmScreen;
import elrilix.network.OpenRemoveConfirmPayload;
import elrilix.network.ServerDataPayload;
import elrilix.network.ServerListPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ElriLixClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("elrilix-client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Blueprints+ client initializing");
        KeyBinds.register();
        // KeyBinds.register() runs first, so the static key fields are set before any later setup.
        PlacementController.init();
        GhostRenderer.init();         // world-render ghost
        HudOverlay.init();

        // Receive server -> client list of blueprint names
        ClientPlayNetworking.registerGlobalReceiver(
                ServerListPayload.ID,
                (payload, context) -> ServerListCache.setNames(payload.names())
        );
        // Receive server -> client blueprint data payload (stream)
        ClientPlayNetworking.registerGlobalReceiver(
                ServerDataPayload.ID,
                (payload, context) -> context.client().execute(() -> {
                    // Build directly from arrays
                    ClientActions.openPreviewFromStream(payload.posLongs(), payload.stateIds());
                    // Close any UI on the client
                    if (context.client().field_1755 != null) context.client().method_1507(null);
                })
        );
        // Receive server -> client open removal confirm
        ClientPlayNetworking.registerGlobalReceiver(
                OpenRemoveConfirmPayload.ID,
                (payload, context) -> {
                    // The count is read out of the payload before the hop to the client thread, so
                    // the queued task only captures an int.
                    int count = payload.count();
                    // Opening a screen is queued through execute so it runs on the client thread,
                    // replacing whatever screen is open.
                    context.client().execute(() -> context.client().method_1507(new RemoveConfirmScreen(count)));
                }
        );
    }
}
