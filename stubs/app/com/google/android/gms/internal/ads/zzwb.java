/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: an ad request's values, with its custom parameters in c.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzwb {
    public final Object a;
    public final Object b;
    public final Bundle c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;

    /** The request's 21 values in field order, a to u; c is the custom-parameter Bundle. */
    public zzwb(Object... values) {
        a = values[0];
        b = values[1];
        c = (Bundle) values[2];
        d = values[3];
        e = values[4];
        f = values[5];
        g = values[6];
        h = values[7];
        i = values[8];
        j = values[9];
        k = values[10];
        l = values[11];
        m = values[12];
        n = values[13];
        o = values[14];
        p = values[15];
        q = values[16];
        r = values[17];
        s = values[18];
        t = values[19];
        u = values[20];
    }
}
