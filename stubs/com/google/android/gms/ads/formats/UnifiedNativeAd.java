/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd extends NativeAd {

    private final String headline;
    private final String advertiser;
    private final String callToAction;
    private final Double starRating;
    private final NativeAd.Image icon;

    /**
     * Built directly here, unlike AdMob, where these ads only come from an ad loader.
     */
    public UnifiedNativeAd(String headline, String advertiser, String callToAction, Double starRating, NativeAd.Image icon) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }
}
