// Stands in for the ads SDK's static API-26 helper that builds the press vibration: a 250 ms
// one-shot at the default amplitude, as long as the callers' pre-26 vibrate(250).
package com.google.android.gms.internal.ads;

import android.os.VibrationEffect;

public final class y60 {
    private y60() {
    }

    public static VibrationEffect d() {
        return VibrationEffect.createOneShot(250L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
