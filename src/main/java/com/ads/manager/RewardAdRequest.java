/*
 * Ties a slot id and an ad unit name to one configured unit and to the host's listener. Managers
 * keep these requests in their pending lists and tell the listener of load, start and finish.
 */
package com.ads.manager;

/**
 * One slot's request for a rewarded ad of a configured unit.
 */
public class RewardAdRequest {

    public String slotId;
    public String adUnit;
    private final AdConfig.UnitConfig unitConfig;
    private final RewardAdListener listener;

    public RewardAdRequest(String slotId, String adUnit, AdConfig.UnitConfig unitConfig, RewardAdListener listener) {
        this.slotId = slotId;
        this.adUnit = adUnit;
        this.unitConfig = unitConfig;
        this.listener = listener;
    }

    public AdConfig.UnitConfig getUnitConfig() {
        return unitConfig;
    }

    public RewardAdListener getListener() {
        return listener;
    }

    public void onLoaded(String slotId) {
        // The listener may be null, as for a request made without one; the load is then dropped.
        if (listener != null) {
            listener.onLoaded(slotId);
        }
    }

    public interface RewardAdListener {
        void onLoaded(String slotId);

        void onStart(String slotId);

        void onFinish(String slotId, boolean rewarded);
    }
}
