/*
 * Turns blueprint data into an active preview, either from a named file through BlueprintLoader or
 * from the parallel position and state-id arrays the server streams back. Only a non-empty block
 * list reaches PreviewState.activate, so a failed or empty load leaves the current preview as it
 * was.
 */
package elrilix.client;

import elrilix.client.preview.BlueprintLoader;
import elrilix.client.preview.PreviewState;
import elrilix.client.preview.RelBlock;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

@Environment(EnvType.CLIENT)
public final class ClientActions {
    private ClientActions() {}

    public static void openPreviewFromFile(String fileName) {
        List<RelBlock> bp = BlueprintLoader.load(fileName);
        if (bp == null || bp.isEmpty()) {
            ElriLixClient.LOGGER.warn("[Blueprints+] Preview open failed or empty file: {}", fileName);
            return;
        }
        PreviewState.get().activate(bp);
        ElriLixClient.LOGGER.info("[Blueprints+] Preview opened from '{}', blocks={} ", fileName, bp.size());
    }

    public static void openPreviewFromStream(long[] posLongs, int[] stateIds) {
        if (posLongs == null || stateIds == null) return;
        // Arrays of unequal length are cut to the shorter one: 5 positions with 3 ids yields at
        // most 3 blocks.
        int n = Math.min(posLongs.length, stateIds.length);
        List<RelBlock> out = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            class_2338 rel = class_2338.method_10092(posLongs[i]);
            // Ids that resolve to null are dropped, as are states failing the method_26215 check,
            // so the result can be shorter than n.
            class_2680 state = class_2248.field_10651.method_10200(stateIds[i]);
            if (state != null && !state.method_26215()) {
                out.add(new RelBlock(rel, state));
            }
        }
        // Nothing is activated when every entry was filtered out.
        if (out.isEmpty()) {
            ElriLixClient.LOGGER.warn("[Blueprints+] Streamed preview is empty");
            return;
        }
        PreviewState.get().activate(out);
        ElriLixClient.LOGGER.info("[Blueprints+] Preview opened from streamed data, blocks={}", out.size());
    }
}
