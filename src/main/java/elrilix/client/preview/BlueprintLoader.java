/*
 * Reads a blueprint file from the game directory's blueprints folder into a list of RelBlock
 * pairs, matching each packed position with the block state whose id sits at the same index. Every
 * failure path, whether a blank name, a missing file, a null tag or a thrown exception, ends in an
 * empty list, so callers only need to test for emptiness.
 */
package elrilix.client.preview;

import elrilix.client.ElriLixClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2680;

@Environment(EnvType.CLIENT)
public final class BlueprintLoader {
    private BlueprintLoader() {}

    /** Loads a preview blueprint from <game dir>/blueprints/<file> (relative NBT: posLongs + stateIds). */
    public static List<RelBlock> load(String file) {
        try {
            // A null or empty name returns before any path is built, so nothing is logged.
            if (file == null || file.isEmpty()) return List.of();
            Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
            // ".nbt" (any case) is appended only when missing, so "house" and "house.nbt" name the same file.
            Path path = dir.resolve(file.toLowerCase().endsWith(".nbt") ? file : file + ".nbt");
            if (!Files.exists(path)) {
                ElriLixClient.LOGGER.warn("[Blueprints+] Blueprint file not found: {}", path);
                return List.of();
            }
            class_2487 tag = class_2507.method_30613(path, class_2505.method_53898());
            if (tag == null) return List.of();
            long[] posLongs = tag.method_10565("posLongs");
            int[]  stateIds = tag.method_10561("stateIds");
            // Entries pair up by index and any surplus in the longer array is ignored: 10
            // positions with 8 ids yield at most 8 blocks.
            int n = Math.min(posLongs.length, stateIds.length);
            List<RelBlock> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                // Each long unpacks into an offset relative to the blueprint origin; no anchor,
                // rotation or mirror is applied here.
                class_2338 rel = class_2338.method_10092(posLongs[i]);
                class_2680 state = class_2248.field_10651.method_10200(stateIds[i]);
                // Unknown ids and air are dropped, so the result can hold fewer than n blocks.
                if (state != null && !state.method_26215()) {
                    out.add(new RelBlock(rel, state));
                }
            }
            ElriLixClient.LOGGER.info("[Blueprints+] Loaded blueprint '{}' ({} blocks)", file, out.size());
            return out;
        } catch (Exception e) {
            ElriLixClient.LOGGER.error("[Blueprints+] Failed to load blueprint '{}': {}", file, e.toString());
            return List.of();
        }
    }
}
