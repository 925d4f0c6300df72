/* Stand-in for the AdColony SDK (com.adcolony:sdk), which no registry here serves. */
package com.adcolony.sdk;

/**
 * A filled zone's ad: show plays it through to its reward and close.
 */
public class AdColonyInterstitial {

    private final String zoneId;
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    /**
     * Calls back before returning; AdColony calls back as the ad plays.
     */
    public void show() {
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(zoneId));
        }
        listener.onClosed(this);
    }
}
