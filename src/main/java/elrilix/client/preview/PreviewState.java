/*
 * Holds the one ghost preview the client shows at a time as a singleton: blueprint, anchor,
 * facing, rotation, mirror, nudge offset, last crosshair hit and render mode. PlacementController
 * writes it from input, and toWorld turns each relative offset into a world position by mirroring,
 * then rotating, then adding anchor and offset.
 */
package elrilix.client.preview;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;

/**
 * Holds the current ghost preview state (client-side).
 * Relative positions are kept raw; transforms are applied at render time.
 */
@Environment(EnvType.CLIENT)
public final class PreviewState {
    /**
     * All reads and writes go through this single instance returned by get().
     */
    private static final PreviewState INSTANCE = new PreviewState();

    private boolean active;
    private class_2338 anchorPos = class_2338.field_10980;
    private class_2350 facing = class_2350.field_11036;
    private RotationY rotation = RotationY.R0;
    private MirrorAxis mirror = MirrorAxis.NONE;
    private class_2338 offset = class_2338.field_10980; // nudge offset in world aligned axes
    private List<RelBlock> blueprint = Collections.emptyList();
    /**
     * Set from each crosshair hit on every active tick, block or not; only block hits also move
     * the anchor.
     */
    private class_239 lastHit;
    private boolean renderBlocks = true; // true: render block state models, false: render outlines

    private PreviewState() {}
    public static PreviewState get() { return INSTANCE; }

    /**
     * A new blueprint restarts rotation, mirror and nudge, but anchor, facing and render mode
     * carry over; a null list is stored as empty, and a given list is kept as is, not copied.
     */
    public void activate(List<RelBlock> blueprint) {
        this.blueprint = (blueprint != null) ? blueprint : Collections.emptyList();
        this.active = true;
        this.rotation = RotationY.R0;
        this.mirror = MirrorAxis.NONE;
        this.offset = class_2338.field_10980;
    }

    /**
     * Rotation, mirror and offset are left as they were; the next activate resets them.
     */
    public void deactivate() {
        this.active = false;
        this.blueprint = Collections.emptyList();
    }

    public boolean isActive() { return active; }
    public class_2338 getAnchorPos() { return anchorPos; }
    public void setAnchorPos(class_2338 pos) { this.anchorPos = pos; }
    public class_2350 getFacing() { return facing; }
    public void setFacing(class_2350 dir) { this.facing = dir; }

    public RotationY getRotation() { return rotation; }
    public void rotateCw() { this.rotation = this.rotation.rotateCw(); }
    public void rotateCcw() { this.rotation = this.rotation.rotateCcw(); }

    public MirrorAxis getMirror() { return mirror; }
    public void cycleMirror() { this.mirror = this.mirror.next(); }

    public class_2338 getOffset() { return offset; }
    /**
     * Offsets add up: two nudges of (1,0,0) and one of (0,1,0) give (2,1,0).
     */
    public void nudge(int dx, int dy, int dz) { this.offset = this.offset.method_10069(dx, dy, dz); }

    public List<RelBlock> getBlueprint() { return blueprint; }

    public class_239 getLastHit() { return lastHit; }
    public void setLastHit(class_239 hr) { this.lastHit = hr; }

    /**
     * Converts relative blueprint offset to absolute world position
     * using current anchor/rotation/mirror/offset.
     */
    public class_2338 toWorld(class_2338 relative) {
        // Example: relative (1,0,2) under mirror X becomes (-1,0,2), R90 turns it into (-2,0,-1),
        // and with anchor (10,64,10) and offset (0,1,0) the result is (8,65,9).
        class_2338 mirrored = mirror.apply(relative);
        class_2338 rotated = rotation.apply(mirrored);
        return anchorPos.method_10081(offset).method_10081(rotated);
    }

    public boolean isRenderBlocks() { return renderBlocks; }
    public void toggleRenderMode() { this.renderBlocks = !this.renderBlocks; }
}
