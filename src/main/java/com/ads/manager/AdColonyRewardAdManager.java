/*
 * Wraps the AdColony SDK for rewarded ads as a lazily created singleton. checkConfig gathers zone
 * ids and an app key from AdConfigManager, and init calls it, then configures the SDK with them
 * and registers the reward listener. The public interstitialListener stores each filled ad in a
 * zone-keyed map and passes load, open and close events to the RewardAdRequest that findRequest
 * returns. It also reports every event through EventReporter. The reward listener and onClosed
 * share rewardedZones: a reward marks the zone, and the close callback uses up that mark to tell
 * the listener whether the user earned it.
 */
package com.ads.manager;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.dotc.ll.LocalLog;
import com.dotc.ll.LocalLogTag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mobi.android.base.ComponentHolder;
import mobi.android.base.DspType;

@LocalLogTag("AdcolonyRewardAdManager")
public class AdColonyRewardAdManager extends BaseAdManager {

    /**
     * getInstance uses double-checked locking, which depends on this field being volatile so that
     * other threads never see a partly built instance.
     */
    private static volatile AdColonyRewardAdManager instance;
    private String appKey;
    private String[] zoneIds;
    private boolean initialized;

    private AdColonyRewardListener rewardListener;
    public AdColonyInterstitialListener interstitialListener;
    /**
     * Holds zones whose reward callback has fired but whose ad has not yet closed. onClosed
     * removes the entry, so a reward counts for one close only.
     */
    private Set<String> rewardedZones = new HashSet<>();
    /**
     * Holds the last filled interstitial for each zone id. A new fill for the same zone replaces
     * the earlier one.
     */
    private Map<String, AdColonyInterstitial> interstitials = new HashMap<>();

    public static AdColonyRewardAdManager getInstance() {
        if (instance == null) {
            synchronized (AdColonyRewardAdManager.class) {
                if (instance == null) {
                    instance = new AdColonyRewardAdManager();
                }
            }
        }
        return instance;
    }


    private AdColonyRewardAdManager() {
        try {
            rewardListener = new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward reward) {
                    LocalLog.d("Adcolony, onReward, id: " + reward.getZoneID());
                    // The reward is only recorded here, not delivered. onClosed reads this set
                    // later to decide the rewarded flag.
                    rewardedZones.add(reward.getZoneID());
                }
            };
            interstitialListener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    LocalLog.d("AdcolonyEngine, onRequestFilled");
                    // The ad is stored before the request is told, so getInterstitial already
                    // returns it by the time the request's onLoaded runs.
                    putInterstitial(adColonyInterstitial.getZoneID(), adColonyInterstitial);
                    RewardAdRequest adData = findRequest(adColonyInterstitial.getZoneID());
                    // The load report is sent even when no matching request is found.
                    EventReporter.reportAdLoaded(getReportId(), DspType.ADCOLONY_REWARD.getPlatform(), "reward", reportExtra, reportDetail);
                    if (adData != null) {
                        adData.onLoaded(adColonyInterstitial.getZoneID());
                    }
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    super.onRequestNotFilled(zone);
                    // A null zone gives an empty error string and skips the request lookup below.
                    String error = zone != null ? zone.toString() : "";
                    LocalLog.d("AdcolonyEngine, onRequestNotFilled  " + error);
                    EventReporter.reportAdLoadFailed(getReportId(), DspType.ADCOLONY_REWARD.getPlatform(), "reward", reportExtra, reportDetail, error);
                    RewardAdRequest adData = zone != null ? findRequest(zone.getZoneID()) : null;
                    if (adData != null) {
                        // zone cannot be null here, because adData is only looked up when zone is
                        // non-null.
                        EventReporter.reportRequestFailed(adData.slotId, DspType.ADCOLONY_REWARD.toString(), adData.adUnit, "NO FILL", zone.getZoneID());
                    }
                }

                @Override
                public void onClicked(AdColonyInterstitial ad) {
                    super.onClicked(ad);
                    LocalLog.d("AdcolonyEngine, on clicked!");
                    EventReporter.reportAdClicked(getReportId(), DspType.ADCOLONY_REWARD.getPlatform(), "reward", reportExtra, reportDetail, null, null, null);
                }

                @Override
                public void onOpened(AdColonyInterstitial ad) {
                    super.onOpened(ad);
                    LocalLog.d("AdcolonyEngine, onOpened");
                    RewardAdRequest adData = findRequest(ad.getZoneID());
                    if (adData != null && adData.getListener() != null) {
                        adData.getListener().onStart(adData.slotId);
                        // reportShowStart is sent only when a request with a listener exists,
                        // while reportAdShown below is sent for every open.
                        EventReporter.reportShowStart(adData.slotId, DspType.ADCOLONY_REWARD.toString(), ad.getZoneID(), getReportId());
                    }
                    EventReporter.reportAdShown(getReportId(), DspType.ADCOLONY_REWARD.getPlatform(), "reward", reportExtra, reportDetail, null, null, null);
                }

                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    super.onClosed(ad);
                    LocalLog.d("AdcolonyEngine, onClosed");
                    // Example: onReward for zone "z1" followed by onClosed for "z1" gives rewarded
                    // true and clears "z1". A second close of "z1" with no new reward gives false.
                    boolean rewarded = false;
                    if (rewardedZones.contains(ad.getZoneID())) {
                        rewarded = true;
                        rewardedZones.remove(ad.getZoneID());
                    }
                    RewardAdRequest adData = findRequest(ad.getZoneID());
                    // Release and removal happen only when a request is found. Otherwise the
                    // interstitial stays in the map.
                    if (adData != null) {
                        if (adData.getListener() != null) {
                            adData.getListener().onFinish(adData.slotId, rewarded);
                            EventReporter.reportAdFinished(adData.slotId, rewarded, DspType.ADCOLONY_REWARD.toString(), ad.getZoneID());
                        }
                        releaseAd(ad.getZoneID());
                        // Dropping the stored ad makes getInterstitial return null for this zone
                        // until the next fill.
                        removeInterstitial(ad.getZoneID());
                    }
                }
            };
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean checkConfig() {
        AdConfig adConfig = AdConfigManager.getConfig();
        if (adConfig == null) {
            LocalLog.w("init Adcolony Reward failed, reason: no adConfig");
            return false;
        }
        // Reward and interstitial zone ids are merged so that init can configure the SDK with both
        // kinds of zone in one call. addAll appends to the list that getUnitIds returned.
        List<String> reward = adConfig.getUnitIds(DspType.ADCOLONY_REWARD);
        List<String> interstitial = adConfig.getUnitIds(DspType.ADCOLONY_INTERSTITIAL);

        reward.addAll(interstitial);

        // Example: two reward ids and one interstitial id give a three-element array, with the
        // reward ids first.
        zoneIds = new String[reward.size()];
        reward.toArray(zoneIds);

        List<AdConfig.DspInfo> dspInfos = adConfig.getDspInfos();
        if (dspInfos == null || dspInfos.isEmpty()) {
            LocalLog.w("init Adcolony Reward failed, reason: no dspInfo");
            return false;
        }
        // When several DspInfo entries match, the key of the last one wins.
        for (AdConfig.DspInfo dspInfo : dspInfos) {
            if (DspType.ADCOLONY_REWARD.toString().equals(dspInfo.getType())) {
                appKey = dspInfo.getKey();
            }
        }
        // appKey is a field that nothing here clears, so a key found by an earlier call still
        // passes this check.
        if (appKey == null) {
            LocalLog.w("init Adcolony Reward failed, reason: no key");
            EventReporter.reportInitFailed(DspType.ADCOLONY_REWARD.toString(), "no_app_key");
            return false;
        }
        return true;
    }

    /**
     * Returns before reporting init start when the config is incomplete. If configure or
     * setRewardListener throws, the exception is only logged and initialized stays false.
     */
    public void init() {
        LocalLog.d("init Adcolony Reward start");
        if (!checkConfig()) {
            LocalLog.w("init Adcolony Reward failed, reason: get appKey failed");
            return;
        }
        EventReporter.reportInitStart("ADCOLONY");
        try {
            // The SDK is configured with the no-display activity from ComponentHolder and the
            // merged zone ids built by checkConfig.
            AdColony.configure(ComponentHolder.getNoDisplayActivity(), appKey, zoneIds);
            AdColony.setRewardListener(rewardListener);
            initialized = true;
        } catch (Throwable e) {
            LocalLog.w(" init Adcolony sdk failed, exception: " +  e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Becomes true only after configure and setRewardListener both return without throwing, and
     * nothing in this class resets it.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public void putInterstitial(String zone, AdColonyInterstitial adColonyInterstitial) {
        interstitials.put(zone, adColonyInterstitial);
    }

    public void removeInterstitial(String zone) {
        interstitials.remove(zone);
    }
    /**
     * Returns null for a zone that has no stored interstitial.
     */
    public AdColonyInterstitial getInterstitial(String zone) {
        if (interstitials.containsKey(zone)) {
            return interstitials.get(zone);
        }
        return null;
    }
}
