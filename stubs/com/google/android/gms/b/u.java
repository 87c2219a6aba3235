// Stand-in for a Play Services extension descriptor as w uses it: the value's class in b, and
// the size and writing of a value.
package com.google.android.gms.b;

abstract class u<M, T> {
    final Class<T> b;

    u(Class<T> b) {
        this.b = b;
    }

    abstract int a(Object value);

    abstract void a(Object value, s output) throws s.a_2;
}
