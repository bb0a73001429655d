/*
 * Load callback for a rewarded ad: on success it stores the loaded object in the holder and runs
 * the onLoaded action; on failure it clears the holder's field and shows a short toast with the
 * error code.
 */
package app.bluetooth.ui;

import android.util.Log;
import android.widget.Toast;

import app.ads.EnableButtonCallback;

public final class RewardAdLoadCallback extends d3.b_2 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onLoaded;
    public final RewardAdHolder owner;

    public RewardAdLoadCallback(RewardAdHolder owner, EnableButtonCallback onLoaded) {
        this.owner = owner;
        this.onLoaded = onLoaded;
    }
    @Override
    public final void v(t2.k_2 error) {
        Log.d(RewardAdLoadCallback.class.getSimpleName(), "onAdFailedToLoad");
        owner.rewardedAd = null;
        String msg = "Sorry ,failed to load. This function is not work.(error code:" + error.a + ")";
        Toast.makeText(owner.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void y(Object loaded) {
        k3.c_2 ad = (k3.c_2) loaded;
        Log.d(RewardAdLoadCallback.class.getSimpleName(), "onAdLoaded");
        owner.rewardedAd = ad;
        // onLoaded runs only after the field is set, so it can use the ad straight away.
        onLoaded.invoke();
    }
}
