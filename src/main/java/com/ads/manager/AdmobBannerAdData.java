/*
 * Wraps a loaded AdMob banner AdView as BannerAdData, tagged with the AdMob banner platform name,
 * so callers can get the view and later destroy it.
 */
package com.ads.manager;

import android.view.View;

import com.google.android.gms.ads.AdView;

import mobi.android.base.BannerAdData;
import mobi.android.base.DspType;

public class AdmobBannerAdData extends BannerAdData {

    private AdView adView;

    public AdmobBannerAdData(AdView adView, String slotId, String unitId, BannerCallback callback) {
        super(callback);
        this.adView = adView;
        this.slotId = slotId;
        this.unitId = unitId;
        this.platform = DspType.ADMOB_BANNER.toString();
    }

    @Override
    public <T extends View> T getAdView() {
        if (adView != null) {
            return (T) adView;
        }
        return null;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public void destroyView() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
