// The launcher: a stand-in for the host (Minecraft 1.21.1 with Fabric Loader and Fabric API), not Minecraft's own
// Main. It starts the mod's entry points from fabric.mod.json as Fabric does, joins an integrated server and a
// client through the networking stand-in, and drives them with typed lines, printing what each line did.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_2168;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_776;
import net.minecraft.class_7923;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final class_2338 SPAWN = new class_2338(0, 64, 0);

    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static MinecraftServer server;
    public static class_3218 world;
    public static class_3222 serverPlayer;
    public static class_310 client;
    /** Where the launcher prints; tests may point it elsewhere. */
    public static PrintStream out = System.out;

    private Main() {}

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        boot(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            run(line);
        }
    }

    /** Starts the mod as Fabric does (main entry point, then client), then the server, world, players and client. */
    public static void boot(Path gameDir) throws Exception {
        Files.createDirectories(gameDir);
        FabricLoader.getInstance().setGameDir(gameDir);
        class_2246.field_10124.method_9564(); // bootstrap: the blocks and their state ids
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Fabric Loader also accepts entrypoint entries written as objects with a value and an
        // adapter, and mods that list no main or client entrypoints; here both lists must be
        // present and hold plain class-name strings, and only the one fabric.mod.json found on the
        // classpath is read.
        for (JsonElement e : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement e : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        // Fabric API fires this callback each time a server loads its commands, passing that
        // server's registry access and environment; here it fires once at boot into one static
        // dispatcher, with null for both.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);

        server = new MinecraftServer();
        world = new class_3218(server);
        serverPlayer = new class_3222(world, SPAWN);
        client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(SPAWN);
        setCreative(true);
        ClientPlayNetworking.connection = serverPlayer;
    }

    /** Runs one typed line, then one client tick, and prints what happened. */
    public static void run(String line) {
        class_437 screenBefore = client.field_1755;
        String[] w = line.split(" ");
        try {
            switch (w[0]) {
                case "key" -> key(GLFW.class.getField("GLFW_KEY_" + w[1].toUpperCase()).getInt(null));
                case "aim" -> client.field_1765 = w[1].equals("none") ? null : new class_3965(pos(w), direction(w[4]));
                case "click" -> click(line.substring(6));
                case "type" -> widget(class_342.class, "").method_1852(line.substring(5));
                case "set" -> world.method_8652(pos(w), parseState(w[4]), class_2248.field_31036);
                case "gamemode" -> setCreative(w[1].equals("creative"));
                case "render" -> render();
                case "world" -> printWorld();
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("unknown line");
                    DISPATCHER.execute(line.substring(1), serverPlayer.method_5671());
                }
            }
        } catch (CommandSyntaxException e) {
            out.println("command error: " + e.getMessage());
        } catch (ReflectiveOperationException | RuntimeException e) {
            out.println("error: " + e);
        }
        // The real client fires this event once per game tick, twenty times a second; here it
        // fires exactly once per typed line, even when the line failed.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        serverPlayer.chat.forEach(message -> out.println("chat: " + message));
        serverPlayer.chat.clear();
        if (client.field_1755 != screenBefore) {
            class_437 screen = client.field_1755;
            out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\""));
        }
    }

    private static void setCreative(boolean creative) {
        serverPlayer.method_31549().field_7477 = creative;
        client.field_1724.method_31549().field_7477 = creative;
    }

    /** To the open screen when there is one, else to the key bindings, as the game's keyboard handler does. */
    private static void key(int code) {
        if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
        else class_304.method_1420(code);
    }

    private static void click(String label) {
        widget(class_4185.class, label).method_25402(0, 0, 0);
    }

    private static <T extends class_339> T widget(Class<T> type, String label) {
        if (client.field_1755 == null) throw new IllegalStateException("no screen is open");
        for (class_339 child : client.field_1755.field_22786) {
            if (type.isInstance(child) && child.method_25369().getString().contains(label)) return type.cast(child);
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " labelled '" + label + "'");
    }

    private static class_2338 pos(String[] w) {
        return new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    private static class_2350 direction(String name) {
        for (class_2350 d : class_2350.values()) if (d.toString().equals(name)) return d;
        throw new IllegalArgumentException("unknown face " + name);
    }

    /** Reads a state as the game prints it: minecraft:oak_stairs[facing=east]. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class_2680 parseState(String text) {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60655(parts[0], parts[1]));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        class_2680 state = block.method_9564();
        if (bracket < 0) return state;
        for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            class_2769<?> property = state.method_28501().stream().filter(p -> p.method_11899().equals(kv[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no property " + kv[0]));
            Object value = property.method_11898().stream().filter(v -> v.toString().equals(kv[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no value " + kv[1]));
            state = state.method_11657((class_2769) property, (Comparable) value);
        }
        return state;
    }

    /** One frame: the world render event with the camera at the player's eyes, the HUD, and the open screen. */
    private static void render() {
        class_2338 feet = client.field_1724.method_24515();
        // The game's camera follows the player's exact, interpolated position and look direction;
        // here the eye always sits 1.62 above the centre of the player's block, with a fresh
        // matrix stack and no rotation.
        class_243 eye = new class_243(feet.method_10263() + 0.5, feet.method_10264() + 1.62, feet.method_10260() + 0.5);
        class_776 blocks = client.method_1541();
        blocks.drawn.clear();
        class_761.BOXES.clear();
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(
                new WorldRenderContext(new class_4587(), new class_4597.class_4598(), new class_4184(eye)));
        for (class_776.Drawn d : blocks.drawn) {
            out.printf("block %s at %d %d %d%n", d.state(), Math.round(d.at()[0] + eye.field_1352),
                    Math.round(d.at()[1] + eye.field_1351), Math.round(d.at()[2] + eye.field_1350));
        }
        for (double[] b : class_761.BOXES) {
            out.printf("box %d %d %d to %d %d %d colour %.2f %.2f %.2f %.2f%n", Math.round(b[0] + eye.field_1352),
                    Math.round(b[1] + eye.field_1351), Math.round(b[2] + eye.field_1350), Math.round(b[3] + eye.field_1352),
                    Math.round(b[4] + eye.field_1351), Math.round(b[5] + eye.field_1350), b[6], b[7], b[8], b[9]);
        }
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0f);
        context.drawn.stream().filter(s -> s.startsWith("text")).forEach(out::println);
        if (client.field_1755 != null) client.field_1755.field_22786.forEach(child -> out.println("widget " + child));
    }

    private static void printWorld() {
        out.println("world: " + world.blocks().size() + " blocks");
        world.blocks().entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<class_2338, class_2680> e) -> e.getKey().method_10264())
                        .thenComparing(e -> e.getKey().method_10263()).thenComparing(e -> e.getKey().method_10260()))
                .forEach(e -> out.println("  " + e.getKey() + " " + e.getValue()));
    }
}
