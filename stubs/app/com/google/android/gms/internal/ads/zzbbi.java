/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the service's version info, handed on from loader to loader.
 */
package com.google.android.gms.internal.ads;

public final class zzbbi {
}
