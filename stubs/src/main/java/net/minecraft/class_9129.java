// Stand-in for Minecraft 1.21.1's RegistryByteBuf (class_9129) over a netty ByteBuf: VarInt, String, long and the bytes left.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class class_9129 {
    private final ByteBuf buf;

    public class_9129(ByteBuf buf) {
        this.buf = buf;
    }

    public class_9129 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * This stub has no length check, whereas the game's writeString throws an EncoderException
     * above 32767 characters.
     */
    public class_9129 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /**
     * This stub accepts any length, whereas the game's readString throws a DecoderException past
     * its 32767-character maximum.
     */
    public String method_19772() {
        int length = method_10816();
        String value = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return value;
    }

    public class_9129 method_52974(long value) {
        buf.writeLong(value);
        return this;
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    public long readLong() {
        return buf.readLong();
    }
}
