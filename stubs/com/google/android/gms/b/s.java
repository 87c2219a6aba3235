// Stand-in for the Play Services output buffer that w serializes into: fills a fixed byte array
// from the front.
package com.google.android.gms.b;

import java.io.IOException;

public final class s {

    /** Thrown when a write does not fit in the rest of the buffer. */
    public static class a_2 extends IOException {
        a_2(int position, int limit) {
            super("Out of space: position " + position + ", limit " + limit);
        }
    }

    private final byte[] buffer;
    private int position;

    private s(byte[] buffer) {
        this.buffer = buffer;
    }

    public static s a(byte[] buffer) {
        return new s(buffer);
    }

    /** Bytes that writeVarint takes for value. */
    static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    void writeVarint(int value) throws a_2 {
        while ((value & ~0x7F) != 0) {
            writeBytes(new byte[]{(byte) ((value & 0x7F) | 0x80)});
            value >>>= 7;
        }
        writeBytes(new byte[]{(byte) value});
    }

    void writeBytes(byte[] bytes) throws a_2 {
        if (buffer.length - position < bytes.length) {
            throw new a_2(position, buffer.length);
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }
}
