// Stand-in for Minecraft's PacketByteBuf: a plain byte buffer read back in the order it was written.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writer;
    private int reader;

    public class_2540 copy() {
        class_2540 c = new class_2540();
        c.data = Arrays.copyOf(data, data.length);
        c.writer = writer;
        return c;
    }

    private ByteBuffer put(int n) {
        if (writer + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writer + n));
        ByteBuffer b = ByteBuffer.wrap(data, writer, n);
        writer += n;
        return b;
    }

    private ByteBuffer take(int n) {
        if (reader + n > writer) throw new IndexOutOfBoundsException("read past the written bytes");
        ByteBuffer b = ByteBuffer.wrap(data, reader, n);
        reader += n;
        return b;
    }

    public class_2540 writeInt(int v) { put(4).putInt(v); return this; }
    public int readInt() { return take(4).getInt(); }
    public class_2540 writeLong(long v) { put(8).putLong(v); return this; }
    public long readLong() { return take(8).getLong(); }
    public class_2540 writeFloat(float v) { put(4).putFloat(v); return this; }
    public float readFloat() { return take(4).getFloat(); }
    public class_2540 writeBoolean(boolean v) { put(1).put((byte) (v ? 1 : 0)); return this; }
    public boolean readBoolean() { return take(1).get() != 0; }

    /**
     * Writes three 4-byte ints here, where Minecraft packs the position into one long.
     */
    public class_2540 method_10807(class_2338 pos) {
        return writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }

    /**
     * The length prefix is a 4-byte int here, not Minecraft's VarInt, and no length limit is
     * checked.
     */
    public class_2540 method_10814(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        put(b.length).put(b);
        return this;
    }

    public String method_19772() {
        int n = readInt();
        byte[] b = new byte[n];
        take(n).get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
