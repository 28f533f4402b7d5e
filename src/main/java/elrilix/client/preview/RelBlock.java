package elrilix.client.preview;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** Relative block data used by the ghost preview. Position is relative to a blueprint origin. */
@Environment(EnvType.CLIENT)
public record RelBlock(class_2338 relPos, class_2680 state) {}
