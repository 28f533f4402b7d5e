/*
 * Sends a list of names as a payload tagged with an "elrilix" identifier; the codec writes the
 * list size and then each string in order, and decode reads them back in that order.
 */
package elrilix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ServerListPayload(java.util.List<String> names) implements class_8710 {
    public static final class_8710.class_9154<ServerListPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("elrilix", "s2c_bp_list"));

    public static final class_9139<class_9129, ServerListPayload> CODEC =
        new class_9139<>() {
            @Override
            public ServerListPayload decode(class_9129 buf) {
                // The count is read first because encode writes it before the strings; a count of
                // 0 gives an empty list.
                int n = buf.method_10816();
                java.util.List<String> list = new java.util.ArrayList<>(n);
                for (int i = 0; i < n; i++) list.add(buf.method_19772());
                return new ServerListPayload(list);
            }

            @Override
            public void encode(class_9129 buf, ServerListPayload value) {
                java.util.List<String> list = value.names;
                // For example, ["a","b"] is written as 2, "a", "b".
                buf.method_10804(list.size());
                for (String s : list) buf.method_10814(s);
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
