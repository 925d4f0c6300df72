/*
 * Looks up the six views of a binder's layout once, at construction, and hands them out. Views
 * added to or swapped in the layout later are not seen.
 */
package mobi.android.base;

import android.widget.TextView;

/**
 * The views of a native ad layout, found by the binder's ids.
 */
public class NativeAdViewController {

    private final TextView titleText;
    private final TextView subTitleText;
    private final TextView callToActionText;
    private final AdImageView iconImage;
    private final AdImageView coverImage;
    private final AdImageView adChoiceImage;

    public NativeAdViewController(NativeAdViewBinder binder) {
        // findViewById's result is cast to the field's type, so a view of another class throws
        // ClassCastException here. A missing id stores null and fails only when that view is used.
        titleText = binder.layout.findViewById(binder.titleId);
        subTitleText = binder.layout.findViewById(binder.subTitleId);
        callToActionText = binder.layout.findViewById(binder.callToActionId);
        iconImage = binder.layout.findViewById(binder.iconId);
        coverImage = binder.layout.findViewById(binder.coverId);
        adChoiceImage = binder.layout.findViewById(binder.adChoiceId);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getSubTitleText() {
        return subTitleText;
    }

    public TextView getCallToActionText() {
        return callToActionText;
    }

    public AdImageView getIconImage() {
        return iconImage;
    }

    public AdImageView getCoverImage() {
        return coverImage;
    }

    public AdImageView getAdChoiceImage() {
        return adChoiceImage;
    }
}
