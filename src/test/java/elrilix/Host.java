/*
 * Boots Main once, from its static block, in a new temporary game folder. Tests then feed it lines
 * and capture what it prints. reset returns the shared client, world, preview, key bindings and
 * folder to a known start. writeBlueprint and pos build files in the same layout that /bp save
 * writes.
 */
package elrilix;

import elrilix.client.input.KeyBinds;
import elrilix.client.network.ServerListCache;
import elrilix.client.preview.PreviewState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_304;
import net.minecraft.client.main.Main;

/** Boots the mod once, as the launcher does, in a temporary game directory, and drives it with typed lines. */
final class Host {
    static final Path GAME_DIR;
    static final Path BLUEPRINTS;
    /**
     * Global state id of stone's default state, which is the value save stores for a stone block.
     */
    static final int STONE = class_2248.field_10651.method_10206(class_2246.field_10340.method_9564());

    static {
        try {
            // A fresh temporary folder on each run keeps blueprint files from leaking between
            // runs; both paths are assigned before boot.
            GAME_DIR = Files.createTempDirectory("elrilix");
            BLUEPRINTS = GAME_DIR.resolve("blueprints");
            Main.boot(GAME_DIR);
        } catch (Exception e) {
            // Wrapping the error makes a failed boot fail class loading, so every test that
            // touches Host fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {}

    /** Runs the lines and returns what the launcher printed. */
    static String run(String... lines) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Output is captured per call by swapping Main.out for a new buffer, with autoflush on so
        // every printed line is in the buffer when it is read.
        Main.out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        for (String line : lines) Main.run(line);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static long count(String output, String prefix) {
        return output.lines().filter(l -> l.startsWith(prefix)).count();
    }

    /** No screen, no ghost, an empty world and blueprints folder, a creative player, nothing aimed at. */
    static void reset() throws Exception {
        Main.client.method_1507(null);
        PreviewState.get().deactivate();
        // toggleRenderMode flips the mode, so it is called only when block mode is off.
        if (!PreviewState.get().isRenderBlocks()) PreviewState.get().toggleRenderMode();
        for (Field key : KeyBinds.class.getFields()) {
            // Reads each public static binding through reflection.
            if (key.get(null) instanceof class_304 binding) while (binding.method_1436()) { } // drop unread presses
        }
        Main.world.blocks().clear();
        ServerListCache.setNames(null);
        if (Files.exists(BLUEPRINTS)) {
            try (Stream<Path> files = Files.walk(BLUEPRINTS)) {
                // Reverse order deletes files before the folders that hold them, and the
                // blueprints folder itself goes too.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // Sets creative mode and clears the aim through the same line interface that the tests
        // use.
        run("gamemode creative", "aim none");
    }

    static void writeBlueprint(String name, long[] posLongs, int[] stateIds) throws Exception {
        Files.createDirectories(BLUEPRINTS);
        class_2487 tag = new class_2487();
        tag.method_10564("posLongs", posLongs);
        tag.method_10539("stateIds", stateIds);
        // Unlike save, this appends .nbt unconditionally.
        class_2507.method_30614(tag, BLUEPRINTS.resolve(name + ".nbt"));
    }

    static long pos(int x, int y, int z) {
        // The same packing that save uses for offsets.
        return new class_2338(x, y, z).method_10063();
    }
}
