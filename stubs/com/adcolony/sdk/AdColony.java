/* Stand-in for the AdColony SDK (com.adcolony:sdk), which no registry here serves. */
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills every zone that configure was given, and no other.
 */
public class AdColony {

    private static final Set<String> zones = new HashSet<>();
    static AdColonyRewardListener rewardListener;

    public static void configure(Activity activity, String appKey, String... zoneIds) {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /**
     * The listener is called at once, before this returns, unlike AdColony, which answers requests
     * later.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (zones.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
    }
}
