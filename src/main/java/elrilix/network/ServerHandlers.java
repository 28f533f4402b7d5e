/*
 * Registers server-side receivers for blueprint requests and backs them with file helpers over the
 * game directory's blueprints folder. Each receiver reads the sending player, returns early if it
 * is null, then does its work inside a task passed to the executor from
 * method_51469().method_8503(). Place, delete and rename requests are dropped unless the player
 * passes the method_31549().field_7477 check. List, delete and rename requests are answered with
 * the current name list, data requests only when a file loads, and the file helpers swallow I/O
 * errors.
 */
package elrilix.network;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ServerHandlers {
	private ServerHandlers() {}

	/**
	 * Has to run before any of these payloads arrive; each receiver is registered globally and
	 * keyed on its payload's ID.
	 */
	public static void register() {
		ServerPlayNetworking.registerGlobalReceiver(PlaceBlueprintPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			if (player == null) return;
			if (!player.method_31549().field_7477) return;
			player.method_51469().method_8503().execute(() -> {
				class_3218 world = player.method_51469();
				// Entries past 8000 are ignored, and skipped positions below still count toward
				// the cap. Example: 9000 positions and 8500 ids give count() 8500, trimmed to
				// 8000.
				int n = Math.min(payload.count(), 8000);
				for (int i = 0; i < n; i++) {
					class_2338 pos = payload.getPos(i);
					class_2680 state = payload.getState(i);
					// Positions failing method_22340 are skipped without any reply.
					if (world.method_22340(pos)) {
						world.method_8652(pos, state, class_2248.field_31036);
					}
				}
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(RequestServerListPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			if (player == null) return;
			player.method_51469().method_8503().execute(() -> {
				java.util.List<String> names = readServerBlueprintNames();
				ServerPlayNetworking.send(player, new ServerListPayload(names));
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(RequestServerDataPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			if (player == null) return;
			String name = payload.name();
			player.method_51469().method_8503().execute(() -> {
				// A null result, from an empty, outside, missing or unreadable file, sends nothing
				// back.
				ServerDataPayload data = loadServerBlueprintData(name);
				if (data != null) {
					ServerPlayNetworking.send(player, data);
				}
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(RequestServerDeletePayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			if (player == null) return;
			if (!player.method_31549().field_7477) return;
			String name = payload.name();
			player.method_51469().method_8503().execute(() -> {
				// Delete errors are swallowed, so the reply is sent either way and shows whatever
				// the folder now holds; the rename handler below behaves the same.
				deleteServerBlueprint(name);
				java.util.List<String> names = readServerBlueprintNames();
				ServerPlayNetworking.send(player, new ServerListPayload(names));
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(RequestServerRemoveConfirmPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			if (player == null) return;
			// No reply is sent from here; any answer comes from BpCommands.
			player.method_51469().method_8503().execute(() -> elrilix.command.BpCommands.confirmRemove(player.method_5671()));
		});

		ServerPlayNetworking.registerGlobalReceiver(RequestServerRenamePayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			if (player == null) return;
			if (!player.method_31549().field_7477) return;
			String oldName = payload.oldName();
			String newName = payload.newName();
			player.method_51469().method_8503().execute(() -> {
				renameServerBlueprint(oldName, newName);
				java.util.List<String> names = readServerBlueprintNames();
				ServerPlayNetworking.send(player, new ServerListPayload(names));
			});
		});
	}

	/**
	 * Keeps entries whose name ends in .nbt ignoring case, sorted by lower-cased name, with a
	 * trailing lowercase .nbt removed; a missing folder or I/O error gives an empty list.
	 */
	private static java.util.List<String> readServerBlueprintNames() {
		try {
			Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
			if (!Files.exists(dir)) return java.util.List.of();
			try (java.util.stream.Stream<Path> s = Files.list(dir)) {
				return s.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".nbt"))
						.sorted(java.util.Comparator.comparing(p -> p.getFileName().toString().toLowerCase()))
						.map(p -> p.getFileName().toString().replaceFirst("\\.nbt$", ""))
						.collect(java.util.stream.Collectors.toList());
			}
		} catch (IOException e) {
			return java.util.List.of();
		}
	}

	/**
	 * Returns null on empty names, paths outside blueprints, missing files and any exception.
	 * Example: castle opens blueprints/castle.nbt, while Castle.NBT is used as given.
	 */
	private static ServerDataPayload loadServerBlueprintData(String name) {
		try {
			if (name == null || name.isEmpty()) return null;
			Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
			Path path = dir.resolve(name.toLowerCase().endsWith(".nbt") ? name : name + ".nbt");
			// names come from clients; stay inside the blueprints folder
			if (!path.normalize().startsWith(dir.normalize())) return null;
			if (!Files.exists(path)) return null;
			class_2487 tag;
			// try compressed first, fall back to uncompressed
			try {
				tag = class_2507.method_30613(path, class_2505.method_53898());
			} catch (Throwable t) {
				tag = class_2507.method_10633(path);
			}
			if (tag == null) return null;
			long[] posLongs = tag.method_10565("posLongs");
			int[] stateIds = tag.method_10561("stateIds");
			// Trimming happens only when both arrays exceed 8000 entries; example: 9000 longs and
			// 9500 ids give n = 9000, and both are cut to their first 8000.
			int n = Math.min(posLongs.length, stateIds.length);
			if (n > 8000) {
				long[] np = new long[8000];
				int[] ni = new int[8000];
				System.arraycopy(posLongs, 0, np, 0, 8000);
				System.arraycopy(stateIds, 0, ni, 0, 8000);
				posLongs = np; stateIds = ni;
			}
			return new ServerDataPayload(name, posLongs, stateIds);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Quietly does nothing on empty names, paths outside blueprints, missing files or I/O errors.
	 */
	private static void deleteServerBlueprint(String name) {
		try {
			if (name == null || name.isEmpty()) return;
			Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
			Path path = dir.resolve(name.toLowerCase().endsWith(".nbt") ? name : name + ".nbt");
			if (!path.normalize().startsWith(dir.normalize())) return;
			if (Files.exists(path)) {
				Files.delete(path);
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Unlike the other helpers, creates the blueprints folder first; it then requires both names
	 * to resolve inside it and the source to exist, and an I/O error abandons the move silently.
	 */
	private static void renameServerBlueprint(String oldName, String newName) {
		try {
			if (oldName == null || oldName.isEmpty() || newName == null || newName.isEmpty()) return;
			Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
			Files.createDirectories(dir);
			Path src = dir.resolve(oldName.toLowerCase().endsWith(".nbt") ? oldName : oldName + ".nbt");
			Path dst = dir.resolve(newName.toLowerCase().endsWith(".nbt") ? newName : newName + ".nbt");
			if (!src.normalize().startsWith(dir.normalize()) || !dst.normalize().startsWith(dir.normalize())) return;
			if (!Files.exists(src)) return;
			if (Files.exists(dst)) {
				// avoid overwrite: append suffix
				String base = newName.toLowerCase().endsWith(".nbt") ? newName.substring(0, newName.length() - 4) : newName;
				int i = 1;
				do {
					dst = dir.resolve(base + "_" + i + ".nbt");
					i++;
				} while (Files.exists(dst));
			}
			Files.move(src, dst);
		} catch (IOException ignored) {
		}
	}
}
