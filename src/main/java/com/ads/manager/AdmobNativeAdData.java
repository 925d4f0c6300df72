/*
 * Adapts an AdMob UnifiedNativeAd to NativeAdData. render builds a UnifiedNativeAdView with the
 * target container's layout params. It maps the views held by nativeAdViewController onto the
 * headline, advertiser, call-to-action, icon, AdChoices and optional media slots, then binds the
 * ad and adds the view. The text getters read straight from the ad, while the icon, cover and
 * AdChoices URL getters return null.
 */
package com.ads.manager;

import android.view.ViewGroup;

import com.dotc.ll.LocalLogTag;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import mobi.android.base.DspType;
import mobi.android.base.NativeAdData;
import mobi.android.base.NativeAdViewBinder;

@LocalLogTag("AdmobNativeAdData")
public class AdmobNativeAdData extends NativeAdData {

    private UnifiedNativeAd nativeAd;

    public AdmobNativeAdData(UnifiedNativeAd nativeAd, String slotId, String unitId, NativeAdViewBinder viewBinder) {
        this.nativeAd = nativeAd;
        this.slotId = slotId;
        this.unitId = unitId;
        this.nativeAdViewBinder = viewBinder;
        this.platform = DspType.ADMOB_NATIVE.toString();
        this.reportPlatform = DspType.ADMOB_NATIVE.getPlatform();
    }

    @Override
    public boolean isCache() {
        // Always false, so this data is never marked as cached.
        return false;
    }

    @Override
    public void render(ViewGroup viewGroup) {
        // Nothing is rendered when either the container or the ad is missing.
        if (viewGroup == null || nativeAd == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams= viewGroup.getLayoutParams();
        UnifiedNativeAdView adView = new UnifiedNativeAdView(viewGroup.getContext());
        adView.setLayoutParams(layoutParams);

        this.setViewAndAdd(adView);

        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        if (nativeAdViewController.getCoverImage() != null && nativeAdViewController.getCoverImage().getAdmobMediaView() != null) {
            adView.setMediaView(nativeAdViewController.getCoverImage().getAdmobMediaView());
        }

        adView.setHeadlineView(nativeAdViewController.getTitleText());
        adView.setAdvertiserView(nativeAdViewController.getSubTitleText());
        adView.setCallToActionView(nativeAdViewController.getCallToActionText());

        adView.setIconView(nativeAdViewController.getIconImage().getmImageView());
        adView.setAdChoicesView(nativeAdViewController.getAdChoiceImage().getAdmobAdchoicesView());

        // The icon drawable is set by hand. A failure here is only printed, and binding continues.
        try {
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon != null) {
                nativeAdViewController.getIconImage().getmImageView().setImageDrawable(icon.getDrawable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called only after every asset view is registered, so the SDK sees all of them when it
        // fills the media view.
        adView.setNativeAd(nativeAd);

        // addView appends the ad view, so any children the container already has stay in place.
        viewGroup.addView(adView);
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd != null ? nativeAd.getHeadline() : null;
    }

    @Override
    public String getSubTitle() {
        return nativeAd != null ? nativeAd.getAdvertiser() : null;
    }

    @Override
    public int getRatingBar() {
        // Example: a star rating of 4.5 becomes 4 by truncation, and a missing rating gives 0.
        return (nativeAd != null && nativeAd.getStarRating() != null) ? (int) nativeAd.getStarRating().floatValue() : 0;
    }

    @Override
    public String getCallToAction() {
        return nativeAd != null ? nativeAd.getCallToAction() : null;
    }

    @Override
    public String getAdChoiceUrl() {
        return null;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

}
