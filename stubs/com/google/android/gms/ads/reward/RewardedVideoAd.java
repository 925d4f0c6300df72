/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads.reward;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads any unit id at once and plays a loaded ad through to its reward and close.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning, unlike AdMob, which loads over the network and calls back later.
     */
    public void loadAd(String unitId, AdRequest request) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem("reward", 1));
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }
}
