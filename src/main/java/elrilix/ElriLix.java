/*
 * Sets up the shared, common side of the mod: it registers the blueprint item, declares every
 * custom network payload type with its codec and direction, then attaches the server receivers and
 * the commands. The payload types are registered before ServerHandlers.register() because
 * receivers are attached to these payload ids.
 */
package elrilix;

import elrilix.command.BpCommands;
import elrilix.network.OpenRemoveConfirmPayload;
import elrilix.network.PlaceBlueprintPayload;
import elrilix.network.RequestServerDataPayload;
import elrilix.network.RequestServerDeletePayload;
import elrilix.network.RequestServerListPayload;
import elrilix.network.RequestServerRemoveConfirmPayload;
import elrilix.network.RequestServerRenamePayload;
import elrilix.network.ServerDataPayload;
import elrilix.network.ServerHandlers;
import elrilix.network.ServerListPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElriLix implements ModInitializer {

    /**
     * Namespace for the blueprint item id in ModItems and name of the shared logger.
     */
    public static final String MOD_ID = "elrilix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Blueprints+ initializing");

        // Register items
        ModItems.register();

        // Network registrations
        PayloadTypeRegistry.playC2S().register(PlaceBlueprintPayload.ID, PlaceBlueprintPayload.CODEC);

        // The C2S entries are requests the client sends; the S2C entries (list, data,
        // remove-confirm) are the ones ElriLixClient listens for.
        PayloadTypeRegistry.playC2S().register(RequestServerListPayload.ID, RequestServerListPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestServerDataPayload.ID, RequestServerDataPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ServerListPayload.ID, ServerListPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ServerDataPayload.ID, ServerDataPayload.CODEC);
        // Removal confirmation, rename and delete payloads
        PayloadTypeRegistry.playS2C().register(OpenRemoveConfirmPayload.ID, OpenRemoveConfirmPayload.CODEC);
        // Confirm, rename and delete all go client-to-server; only the prompt that opens the
        // confirm screen goes the other way.
        PayloadTypeRegistry.playC2S().register(RequestServerRemoveConfirmPayload.ID, RequestServerRemoveConfirmPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestServerRenamePayload.ID, RequestServerRenamePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestServerDeletePayload.ID, RequestServerDeletePayload.CODEC);

        // Server-side receivers
        ServerHandlers.register();

        // Commands
        BpCommands.register();
    }
}
