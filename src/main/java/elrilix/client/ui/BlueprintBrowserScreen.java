/*
 * Lets the player browse blueprint names from the local blueprints folder under the game directory
 * or from the server's list, then load, delete or rename the selected one. State is the tab, the
 * name list, the selected name and the first visible row; buildWidgets recreates every widget from
 * that state, so each change is followed by a rebuild. Server actions only send a request through
 * ClientSender and re-read the ServerListCache snapshot, and render keeps polling that cache.
 * Local actions work on the .nbt files directly.
 */
package elrilix.client.ui;

import elrilix.client.ClientActions;
import elrilix.client.network.ClientSender;
import elrilix.client.network.ServerListCache;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BlueprintBrowserScreen extends class_437 {

    @Environment(EnvType.CLIENT)
    private enum Tab { LOCAL, SERVER }

    private Tab tab = Tab.LOCAL;

    private final List<String> items = new ArrayList<>();
    /**
     * The selected entry's name, or null; it is matched against items with equals.
     */
    private String selected = null;
    /**
     * Index into items of the first visible row; ensureVisible and the paging keys keep it within
     * 0..max(0, size - ROWS).
     */
    private int scrollIndex = 0;

    private static final int ROWS = 9; // visible rows in list

    // layout
    private int panelX, panelY, panelW, panelH;
    private int listX, listY, listW, rowH;

    public BlueprintBrowserScreen() {
        super(class_2561.method_43470("Blueprints Browser"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // A resize runs init again; the list, tab and selection it already holds stay.
        if (items.isEmpty()) loadTab(tab);
        buildWidgets();
    }

    /**
     * Switching tabs clears the selection and scrolls to the top. Local names come from files
     * ending in .nbt in any case, but the extension is removed only when it is lowercase, so
     * House.nbt lists as House and Tower.NBT stays as it is, which the file helpers still resolve.
     * A missing folder or a listing error leaves the list empty.
     */
    private void loadTab(Tab newTab) {
        this.tab = newTab;
        this.selected = null;
        this.scrollIndex = 0;
        if (tab == Tab.LOCAL) {
            items.clear();
            Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
            if (Files.exists(dir)) {
                try (Stream<Path> s = Files.list(dir)) {
                    items.addAll(s.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".nbt"))
                            .map(p -> p.getFileName().toString().replaceFirst("\\.nbt$", ""))
                            .sorted(Comparator.naturalOrder())
                            .collect(Collectors.toList()));
                } catch (IOException ignored) {}
            }
        } else {
            // Request the server list and show the current cache snapshot
            ClientSender.requestServerList();
            // The reply is not awaited: the list shows the cache as it is now, and render picks up
            // a later change in its size.
            items.clear();
            items.addAll(ServerListCache.getNames());
        }
    }

    /**
     * A local refresh goes through loadTab and so drops the selection and scroll position; a
     * server refresh keeps both and only re-reads the cache.
     */
    private void refresh() {
        if (tab == Tab.LOCAL) {
            loadTab(Tab.LOCAL);
        } else {
            ClientSender.requestServerList();
            // repopulate from latest cache snapshot
            items.clear();
            items.addAll(ServerListCache.getNames());
        }
        buildWidgets();
    }

    private void buildWidgets() {
        // Every widget is recreated on each call, so this runs before anything is added.
        this.method_37067();

        // The panel is at most 420 by 260 and keeps at least 20 pixels at each side and 30 above
        // and below; on a 400-wide screen panelW is 360 and panelX is 20.
        this.panelW = Math.min(420, this.field_22789 - 40);
        this.panelH = Math.min(260, this.field_22790 - 60);
        this.panelX = (this.field_22789 - panelW) / 2;
        this.panelY = (this.field_22790 - panelH) / 2;

        // Tabs
        class_4185 localTab = class_4185.method_46430(class_2561.method_43470("Local"), b -> { loadTab(Tab.LOCAL); buildWidgets(); })
                .method_46434(panelX + 10, panelY + 22, 70, 18).method_46431();
        class_4185 serverTab = class_4185.method_46430(class_2561.method_43470("Server"), b -> { loadTab(Tab.SERVER); buildWidgets(); })
                .method_46434(panelX + 90, panelY + 22, 70, 18).method_46431();
        this.method_37063(localTab);
        this.method_37063(serverTab);

        // Left list
        this.listX = panelX + 10;
        this.listY = panelY + 48;
        this.listW = 220;
        this.rowH = 18;

        // With no selection, the first visible item becomes selected, clamped to the last item;
        // after loadTab that is item 0.
        if (selected == null && !items.isEmpty()) selected = items.get(Math.min(scrollIndex, items.size()-1));

        int end = Math.min(items.size(), scrollIndex + ROWS);
        // Only rows scrollIndex to scrollIndex + ROWS - 1 get buttons, spaced rowH + 2 = 20 apart,
        // so with scrollIndex 3 item 5 sits at listY + 40. On every rebuild each local row reads
        // its file for the count suffix.
        for (int i = scrollIndex; i < end; i++) {
            final String name = items.get(i);
            int y = listY + (i - scrollIndex) * (rowH + 2);
            boolean isSel = name.equals(selected);
            String label = (isSel ? "> " : "  ") + name + localSuffix(name);
            class_4185 row = class_4185.method_46430(class_2561.method_43470(label), btn -> { selected = name; buildWidgets(); })
                    .method_46434(listX, y, listW, rowH).method_46431();
            this.method_37063(row);
        }

        // Scroll buttons
        class_4185 up = class_4185.method_46430(class_2561.method_43470("▲"), b -> { if (scrollIndex>0) { scrollIndex--; buildWidgets(); }})
                .method_46434(listX + listW + 6, listY, 20, 18).method_46431();
        // Down scrolls only while an item lies below the visible window, and its button lines up
        // with the last visible row at listY + 160.
        class_4185 down = class_4185.method_46430(class_2561.method_43470("▼"), b -> { if (scrollIndex+ROWS < items.size()) { scrollIndex++; buildWidgets(); }})
                .method_46434(listX + listW + 6, listY + (rowH+2)*(ROWS-1), 20, 18).method_46431();
        this.method_37063(up);
        this.method_37063(down);

        // Right pane info
        int infoX = listX + listW + 40;
        int infoY = listY;
        String infoTitle = selected != null ? selected : "(no selection)";
        drawStaticTextButton("Name: " + infoTitle, infoX, infoY, 120);
        String countText;
        // Block counts are read only for local files; the server tab always shows a question mark.
        if (tab == Tab.LOCAL && selected != null) {
            countText = "Blocks: " + localBlockCount(selected);
        } else {
            countText = "Blocks: ?";
        }
        drawStaticTextButton(countText, infoX, infoY + 24, 120);

        // Bottom buttons
        int bottomY = panelY + panelH - 24;
        int btnW = 60;
        // Bottom buttons are 60 wide and placed 75 apart from the panel's left edge; Close is
        // anchored 80 pixels in from the right edge.
        class_4185 load = class_4185.method_46430(class_2561.method_43470("Load"), b -> onLoad())
                .method_46434(panelX + 5, bottomY, btnW, 18).method_46431();
        class_4185 refresh = class_4185.method_46430(class_2561.method_43470("Refresh"), b -> refresh())
                .method_46434(panelX + 5 + (btnW+15), bottomY, btnW, 18).method_46431();
        class_4185 del = class_4185.method_46430(class_2561.method_43470("Delete"), b -> onDelete())
                .method_46434(panelX + 5 + 2*(btnW+15), bottomY, btnW, 18).method_46431();
        class_4185 rename = class_4185.method_46430(class_2561.method_43470("Rename"), b -> onRename())
                .method_46434(panelX + 5 + 3*(btnW+15), bottomY, btnW, 18).method_46431();
        class_4185 close = class_4185.method_46430(class_2561.method_43470("Close"), b -> closeScreen())
                .method_46434(panelX + panelW - 70 - 10, bottomY, 70, 18).method_46431();

        this.method_37063(load);
        this.method_37063(refresh);
        this.method_37063(del);
        this.method_37063(rename);
        this.method_37063(close);
    }

    private void drawStaticTextButton(String text, int x, int y, int w) {
        class_4185 b = class_4185.method_46430(class_2561.method_43470(text), btn -> {})
                .method_46434(x, y, w, 18).method_46431();
        b.field_22763 = false; // read-only look
        this.method_37063(b);
    }

    /**
     * A negative count from localBlockCount means the file could not be read, so no suffix is
     * shown.
     */
    private String localSuffix(String name) {
        if (tab != Tab.LOCAL) return "";
        int n = localBlockCount(name);
        if (n >= 0) return "  (" + n + ")";
        return "";
    }

    /**
     * Adds .nbt unless the name already ends in it in any case. method_30613 is tried first and
     * method_10633 only if it throws. The count is the shorter of the posLongs and stateIds
     * arrays, so 120 positions and 118 ids give 118; a missing file, a null tag or any exception
     * gives -1.
     */
    private int localBlockCount(String name) {
        try {
            Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
            Path path = dir.resolve(name.toLowerCase().endsWith(".nbt") ? name : name + ".nbt");
            if (!Files.exists(path)) return -1;
            class_2487 tag;
            try { tag = class_2507.method_30613(path, class_2505.method_53898()); }
            catch (Throwable ignored) { tag = class_2507.method_10633(path); }
            if (tag == null) return -1;
            long[] pos = tag.method_10565("posLongs");
            int[] ids = tag.method_10561("stateIds");
            return Math.min(pos.length, ids.length);
        } catch (Exception ignored) { return -1; }
    }

    /**
     * Both branches close the browser at once; the server branch only sends a request by name and
     * does not wait for it.
     */
    private void onLoad() {
        if (selected == null) return;
        if (tab == Tab.LOCAL) {
            ClientActions.openPreviewFromFile(selected);
            closeScreen();
        } else {
            ClientSender.requestServerData(selected);
            closeScreen();
        }
    }

    /**
     * Deleting a local file reloads the folder, which clears the selection; a missing file or an
     * IO error is ignored and the list still reloads.
     */
    private void onDelete() {
        if (selected == null) return;
        if (tab == Tab.LOCAL) {
            try {
                Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
                Path path = dir.resolve(selected.toLowerCase().endsWith(".nbt") ? selected : selected + ".nbt");
                if (Files.exists(path)) Files.delete(path);
            } catch (IOException ignored) {}
            refresh();
        } else {
            // The list is re-read from the cache without waiting for a reply; render rebuilds
            // later if the cache size differs.
            ClientSender.requestServerDelete(selected);
            // Repopulate from current cache snapshot
            items.clear();
            items.addAll(ServerListCache.getNames());
            buildWidgets();
        }
    }

    /**
     * Opens a prompt showing the current name, and both confirm and cancel return to this browser.
     * A blank answer, or one that sanitizes to the current name, changes nothing.
     */
    private void onRename() {
        if (selected == null) return;
        String current = selected;
        class_310.method_1551().method_1507(new RenamePromptScreen(
                current,
                newName -> {
                    if (newName == null || newName.isBlank()) { class_310.method_1551().method_1507(this); return; }
                    newName = sanitizeName(newName);
                    if (newName.equals(current)) { class_310.method_1551().method_1507(this); return; }
                    if (tab == Tab.LOCAL) {
                        renameLocal(current, newName);
                        // refresh local browser after rename
                        loadTab(Tab.LOCAL);
                    } else {
                        ClientSender.requestServerRename(current, newName);
                        // repopulate from current cache snapshot
                        items.clear();
                        items.addAll(ServerListCache.getNames());
                    }
                    selected = newName;
                    // Coming back to this screen keeps the list, because init reloads only an
                    // empty one.
                    class_310.method_1551().method_1507(this);
                    buildWidgets();
                },
                () -> class_310.method_1551().method_1507(this)
        ));
    }

    /**
     * Moves the old file to the new name, creating the folder if needed and doing nothing if the
     * source is gone. If the target is taken, numbered names are tried instead: with house.nbt
     * present it tries house_1.nbt, then house_2.nbt, until one is free. IO errors are swallowed.
     */
    private void renameLocal(String oldName, String newName) {
        try {
            Path dir = FabricLoader.getInstance().getGameDir().resolve("blueprints");
            Files.createDirectories(dir);
            Path src = dir.resolve(oldName.toLowerCase().endsWith(".nbt") ? oldName : oldName + ".nbt");
            Path dst = dir.resolve(newName.toLowerCase().endsWith(".nbt") ? newName : newName + ".nbt");
            if (!Files.exists(src)) return;
            if (Files.exists(dst)) {
                // find unique name
                String base = newName; int i = 1;
                do { dst = dir.resolve(base + "_" + i + ".nbt"); i++; } while (Files.exists(dst));
            }
            Files.move(src, dst);
        } catch (IOException ignored) {}
    }

    /**
     * Trims the name, turns each of \ / : * ? " < > | into an underscore and drops a trailing .nbt
     * in any case, so my:house.NBT becomes my_house.
     */
    private String sanitizeName(String s) {
        s = s.trim();
        s = s.replaceAll("[\\\\/:*?\"<>|]", "_");
        // avoid duplicating .nbt extension
        if (s.toLowerCase().endsWith(".nbt")) s = s.substring(0, s.length()-4);
        return s;
    }

    private void closeScreen() {
        class_310.method_1551().method_1507(null);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float partialTicks) {
        // Dim backdrop (ARGB)
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
        int px2 = panelX + panelW, py2 = panelY + panelH;
        // Panel with translucent fill and solid outline
        ctx.method_25294(panelX, panelY, px2, py2, 0xEE111111);
        ctx.method_49601(panelX, panelY, panelW, panelH, 0xFFFFFFFF);

        // Widgets draw after the backdrop and panel so they sit on top of them, and the title
        // draws after the widgets.
        super.method_25394(ctx, mouseX, mouseY, partialTicks);

        // Panel/title
        int centerX = panelX + panelW / 2;
        ctx.method_27534(this.field_22793, this.method_25440(), centerX, panelY + 8, 0xFFFF);

        // Rebuild when the server list cache changes size
        if (tab == Tab.SERVER) {
            // Only the size is compared, so a server change that keeps the count does not refresh
            // this list.
            List<String> latest = ServerListCache.getNames();
            if (latest.size() != items.size()) {
                items.clear(); items.addAll(latest);
                buildWidgets();
            }
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Handled keys return true so they are not passed on.
        switch (keyCode) {
            case GLFW.GLFW_KEY_R: refresh(); return true;
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER: onLoad(); return true;
            case GLFW.GLFW_KEY_ESCAPE: closeScreen(); return true;
            case GLFW.GLFW_KEY_DELETE: onDelete(); return true;
            case GLFW.GLFW_KEY_DOWN: {
                // Arrow keys move the selection by one item, clamped to the ends, and scroll only
                // as far as needed to keep it in view; on an empty list they fall through to the
                // default handling.
                if (items.isEmpty()) break;
                int idx = selectedIndex();
                if (idx < items.size() - 1) idx++; else idx = items.size() - 1;
                ensureVisible(idx);
                selected = items.get(idx);
                buildWidgets();
                return true;
            }
            case GLFW.GLFW_KEY_UP: {
                if (items.isEmpty()) break;
                int idx = selectedIndex();
                if (idx > 0) idx--; else idx = 0;
                ensureVisible(idx);
                selected = items.get(idx);
                buildWidgets();
                return true;
            }
            // Page keys move the window by ROWS without changing the selection; with 20 items the
            // last start is 11, so Page Down from 5 lands on 11. When no scrolling is possible the
            // key falls through.
            case GLFW.GLFW_KEY_PAGE_UP:
                if (scrollIndex > 0) { scrollIndex = Math.max(0, scrollIndex - ROWS); buildWidgets(); return true; }
                break;
            case GLFW.GLFW_KEY_PAGE_DOWN: {
                int maxStart = Math.max(0, items.size() - ROWS);
                if (scrollIndex < maxStart) { scrollIndex = Math.min(maxStart, scrollIndex + ROWS); buildWidgets(); return true; }
                break;
            }
            default:
                break;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * A missing or unlisted selection counts as the first visible row, so the arrow keys start
     * from there.
     */
    private int selectedIndex() {
        if (selected == null) return scrollIndex;
        int idx = items.indexOf(selected);
        return idx >= 0 ? idx : scrollIndex;
    }

    /**
     * Scrolls the least amount that brings idx into view, then clamps the result: with scrollIndex
     * 0 and idx 9 it becomes 1.
     */
    private void ensureVisible(int idx) {
        if (idx < scrollIndex) scrollIndex = idx;
        else if (idx >= scrollIndex + ROWS) scrollIndex = idx - ROWS + 1;
        if (scrollIndex < 0) scrollIndex = 0;
        int maxStart = Math.max(0, items.size() - ROWS);
        if (scrollIndex > maxStart) scrollIndex = maxStart;
    }
}
