/*
 * Carries a blueprint name with its position longs and state ids, as built by
 * ServerHandlers.loadServerBlueprintData and sent back for a RequestServerDataPayload. The wire
 * layout is name, count, longs, count, ids, and decode reads in exactly that order.
 */
package elrilix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ServerDataPayload(String name, long[] posLongs, int[] stateIds) implements class_8710 {
    public static final class_8710.class_9154<ServerDataPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("elrilix", "s2c_bp_data"));

    public static final class_9139<class_9129, ServerDataPayload> CODEC =
        new class_9139<>() {
            @Override
            public ServerDataPayload decode(class_9129 buf) {
                // The name precedes both counts, so it has to be read first.
                String name = buf.method_19772();
                int n = buf.method_10816();
                long[] pos = new long[n];
                for (int i = 0; i < n; i++) pos[i] = buf.readLong();
                int m = buf.method_10816();
                int[] ids = new int[m];
                for (int i = 0; i < m; i++) ids[i] = buf.method_10816();
                return new ServerDataPayload(name, pos, ids);
            }

            @Override
            public void encode(class_9129 buf, ServerDataPayload value) {
                buf.method_10814(value.name);
                long[] pos = value.posLongs;
                int[] ids = value.stateIds;
                // Lengths are written separately, so arrays of different sizes arrive unchanged;
                // nothing here pairs them.
                buf.method_10804(pos.length);
                for (long v : pos) buf.method_52974(v);
                buf.method_10804(ids.length);
                for (int id : ids) buf.method_10804(id);
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
