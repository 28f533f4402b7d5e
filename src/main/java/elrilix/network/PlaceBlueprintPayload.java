/*
 * Record pairing position longs with state ids, one entry per index, with a hand-written codec: a
 * count, that many longs, a second count, that many ids. ServerHandlers receives it and walks
 * indices below count(), turning each into a position and a state through getPos and getState.
 */
package elrilix.network;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PlaceBlueprintPayload(long[] posLongs, int[] stateIds) implements class_8710 {
	public static final class_8710.class_9154<PlaceBlueprintPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("elrilix", "c2s_place_blueprint"));

	public static final class_9139<class_9129, PlaceBlueprintPayload> CODEC =
			new class_9139<>() {
				@Override
				public PlaceBlueprintPayload decode(class_9129 buf) {
					// Example: with 100 bytes readable, n may be at most 12 (100 / 8), so a count
					// of 13 throws.
					int n = buf.method_10816();
					// Each count must fit the bytes left (8 per long, at least 1 per VarInt) before anything is allocated.
					if (n < 0 || n > buf.readableBytes() / 8) throw new IndexOutOfBoundsException("position count " + n);
					long[] pos = new long[n];
					for (int i = 0; i < n; i++) pos[i] = buf.readLong();
					int m = buf.method_10816();
					if (m < 0 || m > buf.readableBytes()) throw new IndexOutOfBoundsException("state count " + m);
					int[] states = new int[m];
					for (int i = 0; i < m; i++) states[i] = buf.method_10816();
					return new PlaceBlueprintPayload(pos, states);
				}

				@Override
				public void encode(class_9129 buf, PlaceBlueprintPayload value) {
					long[] pos = value.posLongs;
					int[] states = value.stateIds;
					// Both arrays go out at full length even when their sizes differ; count()
					// settles the mismatch on the receiving side.
					buf.method_10804(pos.length);
					for (long v : pos) buf.method_52974(v);
					buf.method_10804(states.length);
					for (int id : states) buf.method_10804(id);
				}
			};

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}

	/**
	 * Example: 5 positions and 3 ids give 3, and the last 2 positions are never read.
	 */
	public int count() {
		return Math.min(posLongs.length, stateIds.length);
	}

	public class_2338 getPos(int i) {
		return class_2338.method_10092(posLongs[i]);
	}

	public class_2680 getState(int i) {
		return class_2248.field_10651.method_10200(stateIds[i]);
	}
}
