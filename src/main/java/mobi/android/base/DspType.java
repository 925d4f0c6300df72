/*
 * DspType keeps enum's default toString, so each constant's name is the type string that AdConfig
 * matches against. Several constants share one platform.
 */
package mobi.android.base;

/**
 * The ad networks and formats. getPlatform gives the network's name.
 */
public enum DspType {
    ADMOB_BANNER("admob"),
    ADMOB_NATIVE("admob"),
    ADMOB_REWARD("admob"),
    ADCOLONY_REWARD("adcolony"),
    ADCOLONY_INTERSTITIAL("adcolony");

    private final String platform;

    DspType(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
