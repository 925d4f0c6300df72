/*
 * Robolectric tests of AdInfoCenter's impression and click reports. Each test first loads an AdMob
 * ad through the reward manager and inits AdInfoCenter with the application. Only an AdActivity
 * opening reports the impression, the click reports once, and with uploads switched off only
 * function_close is sent.
 */
package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;

import mobi.anasutil.anay.lite.AnalyticsSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInfoCenterTest {

    private AdmobRewardAdManager manager;

    @Before
    public void loadAnAdmobAd() {
        manager = AdmobRewardAdManagerTest.initAdmob();
        manager.rewardedVideoAd.loadAd("unit-1", new AdRequest.Builder().build());
        AdInfoCenter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static int count(String event) {
        // Counts occurrences by splitting on the event name plus a space: splitting "a x b x " on
        // "x " gives three parts, so the count is 2.
        return AdmobRewardAdManagerTest.logs("AnalyticsSdk").split(event + " ", -1).length - 1;
    }

    @Test
    public void reportsTheImpressionWhenTheAdScreenOpensAndOneClick() throws Exception {
        Robolectric.buildActivity(Activity.class).create();
        // A plain Activity must not be taken for the ad screen.
        assertFalse(AdmobRewardAdManagerTest.logs("AdInfoCenter").contains("setActivity name"));
        Robolectric.buildActivity(AdActivity.class).create();
        awaitImpressionThread();
        assertEquals(1, count("ares_med_impression"));
        String reports = AdmobRewardAdManagerTest.logs("AnalyticsSdk");
        // The impression carries the manager's report id as bidid, along with common params such
        // as package.
        assertTrue(reports.contains("network=admob") && reports.contains("bidid=" + manager.getReportId()));
        assertTrue(reports.contains("package=" + RuntimeEnvironment.getApplication().getPackageName()));

        AdInfoCenter.getInstance().reportData2("ares_med_click");
        AdInfoCenter.getInstance().reportData2("ares_med_click");
        // The second click call reports nothing, so the count stays at 1.
        assertEquals(1, count("ares_med_click"));
    }

    // The impression is reported on a thread of its own, which then moves its data on for the click.
    private static void awaitImpressionThread() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, and stops early once the data is
        // empty. A timeout shows up in the counts below rather than here.
        for (int i = 0; i < 100 && !AdInfoCenter.getInstance().impressionData.isEmpty(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void sendsOnlyFunctionCloseWhenUploadIsOff() throws Exception {
        AnalyticsSdk.uploadInstallAndAds = false;
        try {
            AdInfoCenter.getInstance().onAdActivityShown(Robolectric.buildActivity(AdActivity.class).get());
            awaitImpressionThread();
        } finally {
            // uploadInstallAndAds is static, so it is restored even if the code above throws.
            AnalyticsSdk.uploadInstallAndAds = true;
        }
        assertEquals(1, count("function_close"));
        assertEquals(0, count("ares_med_impression"));
    }

    @Test
    public void clearDataLeavesNothingToReport() {
        AdInfoCenter.getInstance().clearData();
        AdInfoCenter.getInstance().reportData2("ares_med_impression");
        assertFalse(AdmobRewardAdManagerTest.logs("AnalyticsSdk").contains("ares_med_impression"));
    }
}
