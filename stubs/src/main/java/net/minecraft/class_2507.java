// Stand-in for Minecraft 1.21.1's NbtIo (class_2507): gzip and plain NBT files through adventure-nbt.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.nbt.BinaryTagIO;

public final class class_2507 {
    private class_2507() {}

    /**
     * The tracker argument is ignored, so no size limit is ever applied, unlike the game's tracked
     * read.
     */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        return new class_2487(BinaryTagIO.unlimitedReader().read(path, BinaryTagIO.Compression.GZIP));
    }

    public static class_2487 method_10633(Path path) throws IOException {
        return new class_2487(BinaryTagIO.unlimitedReader().read(path));
    }

    public static void method_30614(class_2487 nbt, Path path) throws IOException {
        BinaryTagIO.writer().write(nbt.tag, path, BinaryTagIO.Compression.GZIP);
    }
}
