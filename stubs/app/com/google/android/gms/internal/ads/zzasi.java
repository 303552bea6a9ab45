/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the parameters of an ad load; the loader hands them on.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public final class zzasi {
    public zzwb c;
    public List<String> h;
    public List<String> H;
    public Object b, d, e, f, g, i, j, k, l, n, o, p, q, r, s, t, u, v, w, x, y, z, B, C, D, E, F, G, I, J, K, L, M, N, O, P, Q, U, V, W, X, Z, aa, ab, ac, ad, ae, ag;
}
