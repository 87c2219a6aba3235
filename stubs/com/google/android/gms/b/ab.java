// Stand-in for one Play Services unknown-field entry of w: a tag and its raw bytes, written as the
// tag's varint followed by the bytes.
package com.google.android.gms.b;

import java.util.Arrays;

final class ab {
    private final int tag;
    private final byte[] bytes;

    ab(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    /** Serialized size. */
    int a() {
        return s.varintSize(tag) + bytes.length;
    }

    void a(s output) throws s.a_2 {
        output.writeVarint(tag);
        output.writeBytes(bytes);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ab && tag == ((ab) other).tag && Arrays.equals(bytes, ((ab) other).bytes);
    }

    @Override
    public int hashCode() {
        return 31 * tag + Arrays.hashCode(bytes);
    }
}
