/*
 * Record carrying a single int, count, under its own identifier; the codec writes it with
 * method_10804 and rebuilds the record from one method_10816 read.
 */
package elrilix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenRemoveConfirmPayload(int count) implements class_8710 {
	public static final class_8710.class_9154<OpenRemoveConfirmPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("elrilix", "s2c_remove_confirm"));

	public static final class_9139<class_9129, OpenRemoveConfirmPayload> CODEC =
			class_9139.method_56438(
					(value, buf) -> buf.method_10804(value.count),
					buf -> new OpenRemoveConfirmPayload(buf.method_10816())
			);

	/**
	 * Returns the static ID, so all instances report one identifier.
	 */
	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
