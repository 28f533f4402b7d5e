/*
 * Draws the active preview blueprint into the world after translucent geometry each frame, once
 * init has registered the callback. For each relative block it gets the world position from
 * PreviewState and skips the block when its centre is beyond the cull distance. Otherwise it may
 * draw the block's state with the preview's mirror and rotation passed to StateTransforms, and it
 * always draws a line box around the cell. Every position is made camera-relative before drawing.
 */
package elrilix.client.render;

import elrilix.client.preview.MirrorAxis;
import elrilix.client.preview.PreviewState;
import elrilix.client.preview.RelBlock;
import elrilix.client.preview.RotationY;
import elrilix.client.preview.StateTransforms;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_776;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Ghost preview with optional real block rendering and a cyan wireframe box (alpha 0.45) per block.
 *  Blocks farther than 128 blocks from the camera are skipped. */
@Environment(EnvType.CLIENT)
public final class GhostRenderer {
    private static final Logger LOG = LoggerFactory.getLogger("elrilix-ghost-renderer");
    private GhostRenderer(){}
    public static void init(){
        WorldRenderEvents.AFTER_TRANSLUCENT.register(ctx -> {
            PreviewState st = PreviewState.get(); if(!st.isActive()) return;
            class_4587 ms = ctx.matrixStack(); class_4597 vcp = ctx.consumers(); class_4184 cam = ctx.camera();
            // Without a consumer provider or a camera nothing can be drawn, so the frame is
            // skipped.
            if(vcp == null || cam == null) return;
            // Skip blocks farther than 128 blocks from the camera.
            class_243 camPos = cam.method_19326();
            double cx = camPos.field_1352, cy = camPos.field_1351, cz = camPos.field_1350;
            // Distances are compared squared, so no square root is needed: 128*128 = 16384, and a
            // block centre offset by (100, 0, 100) gives 20000 and is skipped.
            double cullDistSq = 128.0*128.0;

            List<RelBlock> list = st.getBlueprint(); if(list==null||list.isEmpty()) return;
            class_4588 lines = vcp.getBuffer(class_1921.method_23594());
            class_776 brd = class_310.method_1551().method_1541();
            MirrorAxis mirror = st.getMirror(); RotationY rot = st.getRotation(); boolean renderBlocks = st.isRenderBlocks();

            // This outer matrix level covers the whole pass and is closed after the loop.
            ms.method_22903();
            for(RelBlock rb : list){
                class_2338 wp = st.toWorld(rb.relPos());
                // The offsets run to the block's centre, hence the +0.5 on each axis.
                double bxc = wp.method_10263()+0.5 - cx, byc = wp.method_10264()+0.5 - cy, bzc = wp.method_10260()+0.5 - cz;
                double d2 = bxc*bxc + byc*byc + bzc*bzc;
                if(d2 > cullDistSq) continue; // skip distant blocks
                ms.method_22903();
                // Translate relative to camera to avoid large absolute coordinate issues
                ms.method_22904(wp.method_10263() - cx, wp.method_10264() - cy, wp.method_10260() - cz);
                if(renderBlocks){
                    // A failure while drawing one block's state is swallowed, so the remaining
                    // blocks and their boxes still draw.
                    try{
                        class_2680 bs = rb.state(); if(bs != null && !bs.method_26215()){
                            bs = StateTransforms.apply(bs, mirror, rot);
                            brd.method_3353(bs, ms, vcp, class_765.field_32767, class_4608.field_21444);
                        }
                    }catch(Throwable ignored){}
                    // Asking for a block layer ends the lines buffer, so take it afresh.
                    lines = vcp.getBuffer(class_1921.method_23594());
                }
                // The per-block translation is closed before the box is drawn, so the box corners
                // carry the camera offset themselves.
                ms.method_22909();
                // Wireframe box in camera-relative coordinates.
                double minXw = wp.method_10263() - cx; double minYw = wp.method_10264() - cy; double minZw = wp.method_10260() - cz;
                double maxXw = minXw + 1.0; double maxYw = minYw + 1.0; double maxZw = minZw + 1.0;
                // Errors from drawing the lines are swallowed per block, like those from drawing
                // blocks above.
                try { class_761.method_22980(ms, lines, minXw, minYw, minZw, maxXw, maxYw, maxZw, 0f,1f,1f, 0.45f); } catch(Throwable ignored) {}
            }
            ms.method_22909();
        });
        LOG.info("GhostRenderer initialized");
    }
}
