// Stand-in for the Play Services unknown-field array that t holds; a clone is a separate copy.
package com.google.android.gms.b;

public final class v implements Cloneable {

    @Override
    public v clone() {
        try {
            return (v) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
