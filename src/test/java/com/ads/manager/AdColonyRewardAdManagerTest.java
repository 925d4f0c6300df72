/*
 * Robolectric tests of the AdColony reward manager: init with a key, a zone that is filled, shown
 * and released, and the reports for an unfilled zone and for a missing key. setUp installs an
 * activity and a config with an ADCOLONY_REWARD key, one reward zone and one interstitial zone.
 */
package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import com.adcolony.sdk.AdColony;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;

import mobi.android.base.ComponentHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyRewardAdManagerTest {

    private final AdConfig.UnitConfig rewardZone = new AdConfig.UnitConfig("ADCOLONY_REWARD", "zone-r");
    private final AdConfig.UnitConfig interstitialZone = new AdConfig.UnitConfig("ADCOLONY_INTERSTITIAL", "zone-i");

    @Before
    public void setUp() {
        ComponentHolder.setNoDisplayActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AdConfigManager.setConfig(new AdConfig(Collections.singletonList(new AdConfig.DspInfo("ADCOLONY_REWARD", "app-key")),
                Arrays.asList(rewardZone, interstitialZone)));
    }

    @Test
    public void fillsShowsAndReleasesAZone() {
        // The shared manager from getInstance; this test empties its pending list again by the
        // end.
        AdColonyRewardAdManager manager = AdColonyRewardAdManager.getInstance();
        manager.init();
        assertTrue(manager.isInitialized());

        AdmobRewardAdManagerTest.Heard heard = new AdmobRewardAdManagerTest.Heard();
        // A pending request for zone-i lets the manager's load result find its request by unit id.
        manager.pendingRequests.add(new Pair<String, RewardAdRequest>("slot-1", new RewardAdRequest("slot-1", "reward", interstitialZone, heard)));
        AdColony.requestInterstitial("zone-i", manager.interstitialListener);
        // On load the listener hears the zone id; on start and finish, below, it hears the slot
        // id.
        assertEquals(Arrays.asList("loaded zone-i"), heard);
        assertNotNull(manager.getInterstitial("zone-i"));

        manager.getInterstitial("zone-i").show();
        assertEquals(Arrays.asList("loaded zone-i", "start slot-1", "finish slot-1 true"), heard);
        // After the show, the interstitial is dropped and its request is released from the pending
        // list.
        assertNull(manager.getInterstitial("zone-i"));
        assertTrue(manager.pendingRequests.isEmpty());
    }

    @Test
    public void reportsAnUnfilledZoneAndAMissingKey() throws Exception {
        AdColonyRewardAdManager manager = AdColonyRewardAdManager.getInstance();
        manager.init();
        manager.pendingRequests.add(new Pair<>("slot-2", new RewardAdRequest("slot-2", "reward",
                new AdConfig.UnitConfig("ADCOLONY_REWARD", "zone-x"), new AdmobRewardAdManagerTest.Heard())));
        AdColony.requestInterstitial("zone-x", manager.interstitialListener);
        // Cleared before the no-fill callback, so the request_failed report is shown to need no
        // matching pending request.
        manager.pendingRequests.clear();
        manager.interstitialListener.onRequestNotFilled(null);
        String reports = AdmobRewardAdManagerTest.logs("AnalyticsSdk");
        assertTrue(reports.contains("request_failed") && reports.contains("error=NO FILL"));

        AdConfigManager.setConfig(new AdConfig(Collections.singletonList(new AdConfig.DspInfo("ADMOB_REWARD", "app-1")),
                Collections.singletonList(rewardZone)));
        Constructor<AdColonyRewardAdManager> constructor = AdColonyRewardAdManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // A fresh instance is made through the non-public constructor because the shared one is
        // already initialized. Its init finds no ADCOLONY_REWARD key in the new config and fails.
        AdColonyRewardAdManager fresh = constructor.newInstance();
        fresh.init();
        assertFalse(fresh.isInitialized());
    }
}
