// Stand-in for a Play Services message that keeps its unknown fields in ag.
package com.google.android.gms.b;

public class t extends z {
    protected v ag;
}
