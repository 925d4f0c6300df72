/*
 * Base for a network's banner: it holds the host's callback and the slot, unit and platform names,
 * and leaves the view, the slot id and teardown to each network's subclass.
 */
package mobi.android.base;

import android.view.View;

/**
 * Base of a network's banner ad data.
 */
public abstract class BannerAdData {

    protected BannerCallback callback;
    protected String slotId;
    protected String unitId;
    protected String platform;

    public BannerAdData(BannerCallback callback) {
        this.callback = callback;
    }

    public abstract <T extends View> T getAdView();

    public abstract String getSlotId();

    public abstract void destroyView();

    /**
     * The host's callback for a banner's events.
     */
    public interface BannerCallback {
    }
}
