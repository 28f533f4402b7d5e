/*
 * Registers the /bp command tree with a save branch and a remove branch, each taking two block
 * positions. save scans the box between them and writes a file under the game folder's blueprints
 * directory. remove counts the box, remembers its corners per player and sends a payload that
 * opens the confirmation screen. confirmRemove, run when the player confirms, takes that region
 * out of the map and clears every non-air block in it. nonAirBlocks is the scan that all three
 * share.
 */
package elrilix.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import elrilix.network.OpenRemoveConfirmPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /bp save <name> <from> <to> writes a region as a blueprint; /bp remove <from> <to> asks the
 * player to confirm, and confirmRemove clears the region once they do.
 */
public final class BpCommands {
	private BpCommands() {}

	/** The region each player last asked to remove, kept until they confirm. */
	private static final Map<class_3222, class_2338[]> PENDING_REMOVALS = new HashMap<>();

	public static void register() {
		// A branch runs only once all its arguments parse. A missing "to" position or a
		// non-integer gets the dispatcher's own error, as the error-path tests show.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247("bp")
						.then(class_2170.method_9247("save")
								.then(class_2170.method_9244("name", StringArgumentType.word())
										.then(class_2170.method_9244("from", class_2262.method_9698())
												.then(class_2170.method_9244("to", class_2262.method_9698())
														.executes(ctx -> save(ctx.getSource(), StringArgumentType.getString(ctx, "name"),
																class_2262.method_48299(ctx, "from"), class_2262.method_48299(ctx, "to")))))))
						.then(class_2170.method_9247("remove")
								.then(class_2170.method_9244("from", class_2262.method_9698())
										.then(class_2170.method_9244("to", class_2262.method_9698())
												.executes(ctx -> remove(ctx.getSource(),
														class_2262.method_48299(ctx, "from"), class_2262.method_48299(ctx, "to"))))))));
	}

	/** Writes the region's non-air blocks, relative to its lowest corner, as gzip NBT posLongs + stateIds. */
	private static int save(class_2168 source, String name, class_2338 from, class_2338 to) {
		class_3218 world = source.method_9225();
		// Takes the lowest value on each axis whichever argument it came from, so the corners may
		// be given in any order; for example, 5 71 6 and 4 70 5 give a min of 4 70 5.
		class_2338 min = new class_2338(Math.min(from.method_10263(), to.method_10263()),
				Math.min(from.method_10264(), to.method_10264()), Math.min(from.method_10260(), to.method_10260()));
		List<class_2338> blocks = nonAirBlocks(world, from, to);
		long[] posLongs = new long[blocks.size()];
		int[] stateIds = new int[blocks.size()];
		for (int i = 0; i < blocks.size(); i++) {
			class_2338 pos = blocks.get(i);
			// Each block's offset from min is packed into one long with method_10063. With min 4
			// 70 5, stone at 5 70 5 is stored as (1,0,0).
			posLongs[i] = new class_2338(pos.method_10263() - min.method_10263(), pos.method_10264() - min.method_10264(),
					pos.method_10260() - min.method_10260()).method_10063();
			// The state id comes from the global table field_10651, the same table the tests use
			// to decode ids with method_10200.
			stateIds[i] = class_2248.field_10651.method_10206(world.method_8320(pos));
		}
		class_2487 tag = new class_2487();
		tag.method_10564("posLongs", posLongs);
		tag.method_10539("stateIds", stateIds);
		try {
			// Names without .nbt get it appended, so "hut" and "hut.nbt" write the same file.
			Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
			Files.createDirectories(dir);
			class_2507.method_30614(tag, dir.resolve(name.endsWith(".nbt") ? name : name + ".nbt"));
		} catch (IOException e) {
			source.method_9213(class_2561.method_43470("Could not save blueprint '" + name + "': " + e.getMessage()));
			// The command result is 0 on failure and the block count on success, so an empty box
			// that still writes a file also returns 0.
			return 0;
		}
		source.method_9226(() -> class_2561.method_43470("Saved blueprint '" + name + "' (" + blocks.size() + " blocks)"), false);
		return blocks.size();
	}

	/** Creative players only, as for placing; keeps the region pending and opens the confirmation screen. */
	private static int remove(class_2168 source, class_2338 from, class_2338 to) throws CommandSyntaxException {
		// method_9207 is the call that can throw the declared CommandSyntaxException.
		class_3222 player = source.method_9207();
		if (!player.method_31549().field_7477) {
			source.method_9213(class_2561.method_43470("Removing blocks needs creative mode"));
			return 0;
		}
		// This count only feeds the screen; confirmRemove rescans the stored corners, so blocks
		// changed in between are counted again.
		int count = nonAirBlocks(source.method_9225(), from, to).size();
		// The raw corners are stored, not the scanned list.
		PENDING_REMOVALS.put(player, new class_2338[] {from, to});
		ServerPlayNetworking.send(player, new OpenRemoveConfirmPayload(count));
		return count;
	}

	public static void confirmRemove(class_2168 source) {
		class_3222 player = source.method_44023();
		// Removing the entry consumes it, so a second confirm finds nothing. A source without a
		// player (method_44023 returning null) is treated the same as having nothing pending.
		class_2338[] region = player != null ? PENDING_REMOVALS.remove(player) : null;
		if (region == null) {
			source.method_9213(class_2561.method_43470("There is no removal to confirm"));
			return;
		}
		class_3218 world = source.method_9225();
		List<class_2338> blocks = nonAirBlocks(world, region[0], region[1]);
		for (class_2338 pos : blocks) {
			// Every scanned position gets the same state. The reported count is the scan's size,
			// not a tally of individual results.
			world.method_8652(pos, class_2246.field_10124.method_9564(), class_2248.field_31036);
		}
		source.method_9226(() -> class_2561.method_43470("Removed " + blocks.size() + " blocks"), false);
	}

	/**
	 * Visits every position in the inclusive box, with x outermost, then y, then z, and keeps
	 * those whose state fails method_26215; equal corners give a one-position box. This order is
	 * the order of save's arrays: in the box 4..5, 70..71, 5..6, position 4 71 6 is listed before
	 * 5 70 5.
	 */
	private static List<class_2338> nonAirBlocks(class_3218 world, class_2338 a, class_2338 b) {
		List<class_2338> out = new ArrayList<>();
		for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++) {
			for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++) {
				for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++) {
					class_2338 pos = new class_2338(x, y, z);
					if (!world.method_8320(pos).method_26215()) out.add(pos);
				}
			}
		}
		return out;
	}
}
