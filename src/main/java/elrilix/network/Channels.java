/*
 * Holds one identifier whose namespace and path equal PlaceBlueprintPayload.ID's.
 */
package elrilix.network;

import net.minecraft.class_2960;

public final class Channels {
    private Channels() {}

    public static final class_2960 C2S_PLACE_BLUEPRINT =
        class_2960.method_60655("elrilix", "c2s_place_blueprint");
}
