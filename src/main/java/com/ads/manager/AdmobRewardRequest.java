/*
 * Adds nothing to RewardAdRequest; the subtype alone tells an AdMob request apart from other
 * requests.
 */
package com.ads.manager;

/**
 * A slot's request for the AdMob rewarded video.
 */
public class AdmobRewardRequest extends RewardAdRequest {

    public AdmobRewardRequest(String slotId, String adUnit, AdConfig.UnitConfig unitConfig, RewardAdListener listener) {
        super(slotId, adUnit, unitConfig, listener);
    }
}
