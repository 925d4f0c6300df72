/*
 * Immutable pairing of an inflated host layout with its view ids. NativeAdViewController casts the
 * first three views to TextView and the last three to AdImageView, so the views must have those
 * types.
 */
package mobi.android.base;

import android.view.View;

/**
 * The host's native ad layout, already inflated, and the ids of the views in it.
 */
public class NativeAdViewBinder {

    public final View layout;
    public final int titleId;
    public final int subTitleId;
    public final int callToActionId;
    public final int iconId;
    public final int coverId;
    public final int adChoiceId;

    public NativeAdViewBinder(View layout, int titleId, int subTitleId, int callToActionId, int iconId, int coverId, int adChoiceId) {
        this.layout = layout;
        this.titleId = titleId;
        this.subTitleId = subTitleId;
        this.callToActionId = callToActionId;
        this.iconId = iconId;
        this.coverId = coverId;
        this.adChoiceId = adChoiceId;
    }
}
