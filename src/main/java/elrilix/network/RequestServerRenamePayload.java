/*
 * Carries an old and a new name; for players passing the method_31549().field_7477 check,
 * ServerHandlers moves the matching file within blueprints and replies with the refreshed name
 * list.
 */
package elrilix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RequestServerRenamePayload(String oldName, String newName) implements class_8710 {
    public static final class_8710.class_9154<RequestServerRenamePayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("elrilix", "c2s_bp_rename"));

    public static final class_9139<class_9129, RequestServerRenamePayload> CODEC =
        class_9139.method_56438(
            (value, buf) -> {
                buf.method_10814(value.oldName);
                buf.method_10814(value.newName);
            },
            buf -> new RequestServerRenamePayload(buf.method_19772(), buf.method_19772())
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
