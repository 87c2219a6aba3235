/*
 * Plain JUnit tests, run without the Android runtime, that pin the results expected from this
 * package's short-named classes through assertions alone. of() is the only helper: it builds an
 * instance from entries.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FieldDataTest {

    private static w of(ab... entries) {
        w data = new w();
        for (ab entry : entries) {
            // Entries are added in argument order, so the same arguments give the instances that
            // the test below requires to be equal.
            data.a(entry);
        }
        return data;
    }

    @Test
    public void arraysCountNullEmptyAndNullOnlyAlikeAndSkipNulls() {
        assertTrue(x.a((Object[]) null, new Object[]{null}));
        assertTrue(x.a(new Object[]{"a", null}, new Object[]{null, "a"}));
        assertFalse(x.a(new Object[]{"a"}, new Object[]{"a", "b"}));
        assertFalse(x.a(new Object[]{"a"}, new Object[]{"b"}));
        assertTrue(x.a(new byte[][]{null, {1}}, new byte[][]{{1}}));
        assertFalse(x.a(new byte[][]{{1}}, new byte[][]{{2}}));
        assertFalse(x.a(new byte[][]{{1}}, null));
        assertTrue(x.a((int[]) null, new int[0]));
        assertFalse(x.a(new int[]{1}, null));
        assertTrue(x.a(new long[0], (long[]) null));
        assertFalse(x.a(new long[]{1}, new long[]{2}));
    }

    @Test
    public void hashesAgreeWithEquality() {
        // Each hash pair mirrors an equal pair from the test above, so equal inputs must hash
        // alike.
        assertEquals(x.a(new Object[]{"x"}), x.a(new Object[]{null, "x"}));
        assertEquals(x.a((Object[]) null), x.a(new Object[]{null}));
        assertEquals(x.a(new byte[][]{{1}}), x.a(new byte[][]{{1}, null}));
        assertEquals(x.a((int[]) null), x.a(new int[0]));
        assertEquals(x.a((long[]) null), x.a(new long[0]));
        // A pair with different content must hash differently.
        assertNotEquals(x.a(new int[]{1}), x.a(new int[]{2}));
    }

    @Test
    public void unknownFieldsAreCopiedOnlyWhenTheSourceHasThem() {
        t source = new t();
        t target = new t();
        v kept = new v();
        target.ag = kept;
        // The first call's source lacks ag, so the target's object must survive; the second must
        // replace it with an object distinct from both.
        x.a(source, target);
        assertSame(kept, target.ag);
        source.ag = new v();
        x.a(source, target);
        assertNotSame(source.ag, target.ag);
        assertNotSame(kept, target.ag);
    }

    @Test
    public void entriesAreSizedWrittenClonedComparedAndHashed() throws Exception {
        w data = of(new ab(8, new byte[]{1, 2}), new ab(300, new byte[]{3}));
        assertEquals(6, data.a());
        // Sized from data.a(), so the write fills the buffer exactly; the five-byte buffer below
        // is one short and must throw s.a_2.
        byte[] out = new byte[data.a()];
        data.a(s.a(out));
        assertArrayEquals(new byte[]{8, 1, 2, (byte) 0xAC, 2, 3}, out);
        assertThrows(s.a_2.class, () -> data.a(s.a(new byte[5])));

        w same = of(new ab(8, new byte[]{1, 2}), new ab(300, new byte[]{3}));
        assertEquals(data, same);
        assertEquals(data.hashCode(), same.hashCode());
        assertEquals(527 + java.util.Arrays.hashCode(out), data.hashCode());
        assertNotEquals(data, of(new ab(8, new byte[]{1, 2})));
        assertNotEquals(data, "data");

        w copy = (w) data.clone();
        assertEquals(data, copy);
        // Changing the copy must leave data unchanged; its result of 6 is checked again.
        copy.a(new ab(16, new byte[0]));
        assertNotEquals(data, copy);
        assertEquals(6, data.a());
    }
}
