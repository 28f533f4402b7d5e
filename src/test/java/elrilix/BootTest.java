/*
 * Boots the mod through Host's static initializer and checks what startup leaves in place: the
 * blueprint item with its language key, model and texture; thirteen key bindings in one translated
 * category; a receiver for each payload type; and a working /bp command. All tests share the one
 * booted instance, so they read global registries instead of building anything.
 */
package elrilix;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import elrilix.client.input.KeyBinds;
import elrilix.network.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

/** The two entry points, run as Fabric runs them, put the item, keys, payloads, receivers and /bp in place. */
class BootTest {
    static {
        // Touching a Host field forces Host's static block to run, which boots the mod before any
        // test here.
        Host.GAME_DIR.getClass(); // boots the mod
    }

    private static JsonObject lang() throws Exception {
        // Reads the language file from the classpath; if it is missing, the null stream makes the
        // test fail here.
        try (var reader = new InputStreamReader(BootTest.class.getResourceAsStream("/assets/elrilix/lang/en_us.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void itemIsRegisteredWithNameModelAndTexture() throws Exception {
        assertSame(ModItems.BLUEPRINT, class_7923.field_41178.method_10223(class_2960.method_60655("elrilix", "blueprint")));
        assertTrue(lang().has("item.elrilix.blueprint"));
        assertNotNull(getClass().getResource("/assets/elrilix/models/item/blueprint.json"));
        assertNotNull(getClass().getResource("/assets/elrilix/textures/item/blueprint.png"));
    }

    @Test
    void thirteenKeyBindingsUnderTheModCategoryWithTranslatedNames() throws Exception {
        List<class_304> keys = List.of(KeyBinds.TOGGLE_GHOST, KeyBinds.ROTATE, KeyBinds.TOGGLE_MIRROR, KeyBinds.OPEN_BROWSER,
                KeyBinds.TOGGLE_RENDER_MODE, KeyBinds.NUDGE_LEFT, KeyBinds.NUDGE_RIGHT, KeyBinds.NUDGE_UP, KeyBinds.NUDGE_DOWN,
                KeyBinds.NUDGE_FORWARD, KeyBinds.NUDGE_BACK, KeyBinds.CONFIRM, KeyBinds.CANCEL);
        JsonObject lang = lang();
        assertTrue(lang.has(KeyBinds.CATEGORY));
        // Counting distinct translation keys means two bindings that share a key would fail, even
        // though the list has 13 entries.
        assertEquals(13, keys.stream().map(class_304::method_1431).distinct().count());
        for (class_304 key : keys) {
            assertEquals(KeyBinds.CATEGORY, key.method_1423());
            assertTrue(lang.has(key.method_1431()), key.method_1431());
        }
    }

    private static <T extends class_8710> boolean serverReceiverAgain(class_8710.class_9154<T> id) {
        // Tries to add a second, empty handler; only the returned boolean is used.
        return ServerPlayNetworking.registerGlobalReceiver(id, (p, c) -> {});
    }

    private static <T extends class_8710> boolean clientReceiverAgain(class_8710.class_9154<T> id) {
        return ClientPlayNetworking.registerGlobalReceiver(id, (p, c) -> {});
    }

    @Test
    void everyPayloadHasItsTypeAndReceiverAndBpIsACommand() {
        // A second receiver for a type is refused only when the first one is in place.
        for (var id : List.of(PlaceBlueprintPayload.ID, RequestServerListPayload.ID, RequestServerDataPayload.ID,
                RequestServerDeletePayload.ID, RequestServerRenamePayload.ID, RequestServerRemoveConfirmPayload.ID)) {
            assertFalse(serverReceiverAgain(id), id.toString());
        }
        // Only the three server-to-client payload types get client receivers.
        for (var id : List.of(ServerListPayload.ID, ServerDataPayload.ID, OpenRemoveConfirmPayload.ID)) {
            assertFalse(clientReceiverAgain(id), id.toString());
        }
        // Saving a one-position box shows that /bp parses and runs end to end and reports 0
        // blocks.
        assertTrue(Host.run("/bp save boot 0 0 0 0 0 0").contains("chat: Saved blueprint 'boot' (0 blocks)"));
    }
}
