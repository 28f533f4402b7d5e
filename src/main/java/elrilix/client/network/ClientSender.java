/*
 * Packs the active preview into parallel arrays of packed world positions and raw state ids and
 * sends them as one place request; the other methods each send a single request by name. The
 * preview's mirror and rotation are applied to every state before sending, and positions are
 * mapped to world space through PreviewState.toWorld. Name-based requests are skipped when a name
 * is null or empty.
 */
package elrilix.client.network;

import elrilix.client.ElriLixClient;
import elrilix.client.preview.MirrorAxis;
import elrilix.client.preview.PreviewState;
import elrilix.client.preview.RelBlock;
import elrilix.client.preview.RotationY;
import elrilix.client.preview.StateTransforms;
import elrilix.network.PlaceBlueprintPayload;
import elrilix.network.RequestServerDataPayload;
import elrilix.network.RequestServerDeletePayload;
import elrilix.network.RequestServerListPayload;
import elrilix.network.RequestServerRemoveConfirmPayload;
import elrilix.network.RequestServerRenamePayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

/**
 * Builds and sends client-to-server payloads. Nothing here waits for a reply; answers arrive
 * through the receivers set up in ElriLixClient.
 */
@Environment(EnvType.CLIENT)
public final class ClientSender {
    private ClientSender() {}

    /**
     * Sends the active preview as a place request. Nothing is sent when no preview is active, there
     * is no player, or no block survives filtering.
     */
    public static void sendPlaceFromPreview(class_310 client) {
        PreviewState state = PreviewState.get();
        if (!state.isActive()) return;
        if (client.field_1724 == null) return;

        // An active state can still hold a null or empty list, which sends nothing.
        List<RelBlock> bp = state.getBlueprint();
        if (bp == null || bp.isEmpty()) return;

        // Build minimal transmit payload: absolute world placement + raw state ids
        List<Long> posList = new ArrayList<>();
        List<Integer> idList = new ArrayList<>();

        // Cap on sent entries; with 10000 eligible blocks only the first 8000 in list order go
        // out.
        final int MAX = 8000;
        // Mirror and rotation are read once so every block in this request gets the same
        // transform.
        final MirrorAxis mirror = state.getMirror();
        final RotationY rotation = state.getRotation();

        for (RelBlock rb : bp) {
            class_2680 bs = rb.state();
            // Null states and states failing method_26215 are skipped before any transform.
            if (bs == null || bs.method_26215()) continue;

            // Apply current transforms (mirror/rotation) to match preview
            bs = StateTransforms.apply(bs, mirror, rotation);

            // Convert relative to absolute world position
            class_2338 worldPos = state.toWorld(rb.relPos());

            // Skip positions outside the world's build height
            if (worldPos.method_10264() < client.field_1687.method_31607() || worldPos.method_10264() >= client.field_1687.method_31600()) continue;

            // Index i of posList always pairs with index i of idList, because the two adds happen
            // together with no skip between them.
            posList.add(worldPos.method_10063());
            idList.add(class_2248.field_10651.method_10206(bs));
            // The check follows the add, so the list stops at exactly MAX entries.
            if (posList.size() >= MAX) break;
        }

        // If every block was filtered or out of height range, no payload is sent.
        if (posList.isEmpty()) return;
        // The boxed lists are copied into primitive arrays, which is what the payload takes.
        long[] posArr = new long[posList.size()];
        int[] idArr = new int[idList.size()];
        for (int i = 0; i < posList.size(); i++) posArr[i] = posList.get(i);
        for (int i = 0; i < idList.size(); i++) idArr[i] = idList.get(i);
        var payload = new PlaceBlueprintPayload(posArr, idArr);
        ClientPlayNetworking.send(payload);
        ElriLixClient.LOGGER.info("[Blueprints+] Sent placement request: {} blocks", payload.count());
    }

    /**
     * No arguments; the reply arrives as a ServerListPayload and goes into ServerListCache.
     */
    public static void requestServerList() {
        ClientPlayNetworking.send(new RequestServerListPayload());
        ElriLixClient.LOGGER.debug("[Blueprints+] Requested server blueprint list");
    }

    /**
     * The reply arrives as a ServerDataPayload and opens a streamed preview.
     */
    public static void requestServerData(String name) {
        if (name == null || name.isEmpty()) return;
        ClientPlayNetworking.send(new RequestServerDataPayload(name));
        ElriLixClient.LOGGER.debug("[Blueprints+] Requested server blueprint data: {}", name);
    }

    public static void requestServerDelete(String name) {
        if (name == null || name.isEmpty()) return;
        ClientPlayNetworking.send(new RequestServerDeletePayload(name));
        ElriLixClient.LOGGER.debug("[Blueprints+] Requested server delete: {}", name);
    }

    /**
     * Carries no data, so the server has to know from its own state what is being confirmed.
     */
    public static void requestServerRemoveConfirm() {
        ClientPlayNetworking.send(new RequestServerRemoveConfirmPayload());
        ElriLixClient.LOGGER.debug("[Blueprints+] Confirmed server remove request");
    }

    public static void requestServerRename(String oldName, String newName) {
        // Both names must be non-empty, or nothing is sent.
        if (oldName == null || oldName.isEmpty() || newName == null || newName.isEmpty()) return;
        ClientPlayNetworking.send(new RequestServerRenamePayload(oldName, newName));
        ElriLixClient.LOGGER.debug("[Blueprints+] Requested server rename: {} -> {}", oldName, newName);
    }
}
