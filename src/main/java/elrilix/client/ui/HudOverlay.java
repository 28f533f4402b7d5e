/*
 * Registers a HUD callback that, while a preview is active, draws one status line with the
 * preview's rotation, mirror and block count.
 */
package elrilix.client.ui;

import elrilix.client.preview.MirrorAxis;
import elrilix.client.preview.PreviewState;
import elrilix.client.preview.RelBlock;
import elrilix.client.preview.RotationY;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class HudOverlay {
    private HudOverlay() {}

    public static void init() {
        HudRenderCallback.EVENT.register(HudOverlay::onHudRender);
    }

    private static void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        PreviewState state = PreviewState.get();
        if (!state.isActive()) {
            return;
        }

        class_310 mc = class_310.method_1551();
        // Skipped when there is no player or while the HUD is hidden (F1).
        if (mc.field_1724 == null || mc.field_1690.field_1842) {
            return;
        }

        RotationY rot = state.getRotation();
        MirrorAxis mirror = state.getMirror();
        List<RelBlock> bp = state.getBlueprint();
        // A null blueprint counts as zero blocks.
        int count = bp != null ? bp.size() : 0;

        // The rotation appears as its constant name without the first character, followed by a
        // degree sign.
        String line = String.format("Blueprints+  Rot: %s  Mirror: %s  Blocks: %d", rot.name().substring(1) + "°", mirror.name(), count);

        int x = 6;
        // The line is placed 6 pixels from the left and 40 up from the height that method_4502
        // returns.
        int y = mc.method_22683().method_4502() - 40;
        drawContext.method_25303(mc.field_1772, line, x, y, 0xFFFF);
    }
}
