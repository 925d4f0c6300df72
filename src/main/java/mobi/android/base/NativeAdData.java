/*
 * Base for a network's native ad. Subclasses supply the ad's texts, images and rating, and render
 * fills the host's layout through setViewAndAdd. The binder must be set before rendering.
 */
package mobi.android.base;

import android.view.ViewGroup;

/**
 * Base of a network's native ad data, rendered into the host's layout that the binder describes.
 */
public abstract class NativeAdData {

    protected String slotId;
    protected String unitId;
    protected String platform;
    protected String reportPlatform;
    protected NativeAdViewBinder nativeAdViewBinder;
    protected NativeAdViewController nativeAdViewController;

    public abstract boolean isCache();

    public abstract void render(ViewGroup viewGroup);

    public abstract String getIconUrl();

    public abstract String getCoverUrl();

    public abstract String getTitle();

    public abstract String getSubTitle();

    public abstract int getRatingBar();

    public abstract String getCallToAction();

    public abstract String getAdChoiceUrl();

    public abstract String getSlotId();

    /**
     * Finds the layout's views, fills its texts from the ad and adds the layout to adView.
     */
    protected void setViewAndAdd(ViewGroup adView) {
        // nativeAdViewBinder must already be set. A new controller is made on every call, so the
        // views are looked up afresh each time.
        nativeAdViewController = new NativeAdViewController(nativeAdViewBinder);
        nativeAdViewController.getTitleText().setText(getTitle());
        nativeAdViewController.getSubTitleText().setText(getSubTitle());
        nativeAdViewController.getCallToActionText().setText(getCallToAction());
        // Android refuses to add a view that already has a parent, so the binder's layout can be
        // added only once unless it is first removed.
        adView.addView(nativeAdViewBinder.layout);
    }
}
