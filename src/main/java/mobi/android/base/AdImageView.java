/*
 * A FrameLayout that always holds a plain ImageView and adds AdMob's MediaView and AdChoicesView
 * only when first asked for, reusing them afterwards. Children added later stack over earlier
 * ones, so a created MediaView draws over the ImageView.
 */
package mobi.android.base;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;

/**
 * An image slot of a native ad layout: an ImageView, and the network's own view, made inside it
 * on the first call and then kept.
 */
public class AdImageView extends FrameLayout {

    private final ImageView mImageView;
    private MediaView admobMediaView;
    private AdChoicesView admobAdchoicesView;

    public AdImageView(Context context) {
        super(context);
        mImageView = new ImageView(context);
        addView(mImageView);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public MediaView getAdmobMediaView() {
        // The null check makes sure repeated calls don't add a second MediaView; the view is
        // created at most once per AdImageView.
        if (admobMediaView == null) {
            admobMediaView = new MediaView(getContext());
            addView(admobMediaView);
        }
        return admobMediaView;
    }

    public AdChoicesView getAdmobAdchoicesView() {
        if (admobAdchoicesView == null) {
            admobAdchoicesView = new AdChoicesView(getContext());
            addView(admobAdchoicesView);
        }
        return admobAdchoicesView;
    }
}
