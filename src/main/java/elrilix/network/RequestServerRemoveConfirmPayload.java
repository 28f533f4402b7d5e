/*
 * Bodiless request: nothing is encoded and decode just builds a new instance. On receipt
 * ServerHandlers calls BpCommands.confirmRemove with the sending player's method_5671() result,
 * inside the task passed to that player's method_51469().method_8503().execute.
 */
package elrilix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RequestServerRemoveConfirmPayload() implements class_8710 {
	public static final class_8710.class_9154<RequestServerRemoveConfirmPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("elrilix", "c2s_remove_confirm"));

	public static final class_9139<class_9129, RequestServerRemoveConfirmPayload> CODEC =
			class_9139.method_56438(
					(value, buf) -> {},
					buf -> new RequestServerRemoveConfirmPayload()
			);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
