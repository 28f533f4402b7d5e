/*
 * Holds the latest blueprint names from the server behind a class lock; writes replace the whole
 * list and reads return a copy.
 */
package elrilix.client.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ServerListCache {
    private static final List<String> NAMES = new ArrayList<>();

    private ServerListCache() {}

    public static synchronized void setNames(List<String> names) {
        NAMES.clear();
        if (names != null) NAMES.addAll(names);
    }

    public static synchronized List<String> getNames() {
        // A copy is returned so callers can't change the cache or see a later replace.
        return new ArrayList<>(NAMES);
    }
}
