// Stand-in for the ads SDK's reward item of a rewarded ad (type only: no rewarded ad ever loads).
package com.google.android.gms.internal.ads;

public final class c00 {
    private c00() {
    }
}
