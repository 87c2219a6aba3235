// Stand-in for the Play Services message base class: a cloneable message.
package com.google.android.gms.b;

public abstract class z implements Cloneable {

    @Override
    public z clone() throws CloneNotSupportedException {
        return (z) super.clone();
    }
}
