/*
 * Holds the activity and reward ID, plus the object that RewardAdLoadCallback stores on load and
 * clears to null after a failed load.
 */
package app.bluetooth.ui;

import android.app.Activity;

public final class RewardAdHolder {
    public final String rewardId;
    public final Activity activity;
    public k3.c_2 rewardedAd;

    public RewardAdHolder(Activity activity, String adsRewardId) {
        this.activity = activity;
        this.rewardId = adsRewardId;
    }
}
