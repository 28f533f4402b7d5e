// Stand-in for Fabric API's WorldRenderEvents: the after-translucent event only.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    private WorldRenderEvents() {}

    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = new Event<>(handlers -> context -> handlers.forEach(h -> h.afterTranslucent(context)));

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
