/*
 * Robolectric tests that AdmobNativeAdData renders an ad into a host layout wrapped in a
 * UnifiedNativeAdView and copies its texts, icon and rating, that a null ad renders nothing, and
 * that AdmobBannerAdData hands back its own AdView.
 */
package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import mobi.android.base.AdImageView;
import mobi.android.base.NativeAdViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeAdDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private NativeAdViewBinder binder() {
        LinearLayout layout = new LinearLayout(context);
        // Ids 1 to 3 are TextViews and ids 4 to 6 are AdImageViews, the types
        // NativeAdViewController casts each id to.
        for (int id = 1; id <= 6; id++) {
            View view = id <= 3 ? new TextView(context) : new AdImageView(context);
            view.setId(id);
            layout.addView(view);
        }
        return new NativeAdViewBinder(layout, 1, 2, 3, 4, 5, 6);
    }

    @Test
    public void rendersTheAdIntoTheHostLayout() {
        ColorDrawable icon = new ColorDrawable();
        // A title, subtitle, call to action, a 4.7 rating and an icon image, each checked after
        // rendering.
        UnifiedNativeAd ad = new UnifiedNativeAd("Casino", "Evterix", "Install", 4.7, new NativeAd.Image(icon));
        NativeAdViewBinder binder = binder();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(100, 50));
        AdmobNativeAdData data = new AdmobNativeAdData(ad, "slot-1", "unit-1", binder);
        data.render(container);

        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        // The wrapper takes the container's own layout params object, and the host layout sits
        // inside the wrapper rather than directly in the container.
        assertSame(container.getLayoutParams(), adView.getLayoutParams());
        assertSame(binder.layout, adView.getChildAt(0));
        assertEquals("Casino", ((TextView) binder.layout.findViewById(1)).getText().toString());
        assertEquals("Evterix", ((TextView) binder.layout.findViewById(2)).getText().toString());
        assertEquals("Install", ((TextView) binder.layout.findViewById(3)).getText().toString());
        assertSame(icon, ((AdImageView) binder.layout.findViewById(4)).getmImageView().getDrawable());
        // The rating 4.7 comes back as 4, with the fraction dropped.
        assertEquals(4, data.getRatingBar());

        AdView banner = new AdView(context);
        // The banner data is built with a null callback and still returns the view it was given.
        assertSame(banner, new AdmobBannerAdData(banner, "slot-2", "unit-2", null).getAdView());
    }

    @Test
    public void aMissingAdRendersNothing() {
        FrameLayout container = new FrameLayout(context);
        // With a null ad, render adds no child and the rating reads 0.
        AdmobNativeAdData data = new AdmobNativeAdData(null, "slot-1", "unit-1", binder());
        data.render(container);
        assertEquals(0, container.getChildCount());
        assertEquals(0, data.getRatingBar());
    }
}
