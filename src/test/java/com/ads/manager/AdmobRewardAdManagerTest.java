/*
 * Robolectric tests of the AdMob reward manager, plus helpers that other tests share. logs reads
 * what was written under a log tag, Heard records a listener's calls, and initAdmob installs an
 * activity and a config and inits the shared manager. The tests cover a load, show and reward, and
 * the reports for a missing key and for a failed load.
 */
package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import com.google.android.gms.ads.AdRequest;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import mobi.android.base.ComponentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobRewardAdManagerTest {

    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // Joins every message ShadowLog captured under the tag, one per line, so tests can check
        // it with contains.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Writes down what a request's listener hears. */
    static class Heard extends ArrayList<String> implements RewardAdRequest.RewardAdListener {
        /**
         * Being a List, a Heard equals Arrays.asList of the same strings, which is how the tests
         * compare the calls in order.
         */
        public void onLoaded(String slotId) { add("loaded " + slotId); }
        public void onStart(String slotId) { add("start " + slotId); }
        public void onFinish(String slotId, boolean rewarded) { add("finish " + slotId + " " + rewarded); }
    }

    static final AdConfig.UnitConfig UNIT = new AdConfig.UnitConfig("ADMOB_REWARD", "unit-1");

    /** Hands in a configuration with an ADMOB_REWARD key and unit, as a host app does, and inits the manager. */
    static AdmobRewardAdManager initAdmob() {
        ComponentHolder.setNoDisplayActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AdConfigManager.setConfig(new AdConfig(
                Collections.singletonList(new AdConfig.DspInfo("ADMOB_REWARD", "app-1")), Collections.singletonList(UNIT)));
        AdmobRewardAdManager manager = AdmobRewardAdManager.getInstance();
        manager.init();
        return manager;
    }

    @Test
    public void loadsShowsAndRewardsASlot() {
        AdmobRewardAdManager manager = initAdmob();
        assertTrue(manager.isInitialized());

        Heard heard = new Heard();
        AdmobRewardRequest request = new AdmobRewardRequest("slot-1", "reward", UNIT, heard);
        // The request must be pending before the load so that the load's result reaches its
        // listener.
        manager.pendingRequests.add(new Pair<String, RewardAdRequest>("slot-1", request));
        manager.rewardedVideoAd.loadAd("unit-1", new AdRequest.Builder().build());
        assertEquals(Arrays.asList("loaded slot-1"), heard);

        // pendingRewardAd marks the request being shown, which is the one that hears start and
        // finish.
        manager.pendingRewardAd = new Pair<>("slot-1", request);
        manager.rewardedVideoAd.show();
        // The close loads the unit again, which every pending request hears, before the finish.
        assertEquals(Arrays.asList("loaded slot-1", "start slot-1", "loaded slot-1", "finish slot-1 true"), heard);
        // Emptied because the shared manager carries its pending list into later tests.
        manager.pendingRequests.clear();

        String reports = logs("AnalyticsSdk");
        assertTrue(reports.contains("init_start"));
        assertTrue(reports.contains("reload"));
        assertTrue(reports.contains("ad_finished") && reports.contains("rewarded=true"));
        assertTrue(logs("AdmobRewardAdManager").contains("onRewardedVideo Started"));
    }

    @Test
    public void reportsAMissingKeyAndAFailedLoad() throws Exception {
        ComponentHolder.setNoDisplayActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AdConfigManager.setConfig(new AdConfig(
                Collections.singletonList(new AdConfig.DspInfo("ADCOLONY_REWARD", "key")), Collections.singletonList(UNIT)));
        // A fresh instance is made through the non-public constructor because the shared one may
        // already be initialized by another test. The config holds only an AdColony key, so init
        // fails.
        Constructor<AdmobRewardAdManager> constructor = AdmobRewardAdManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AdmobRewardAdManager fresh = constructor.newInstance();
        fresh.init();
        assertFalse(fresh.isInitialized());
        assertTrue(logs("AnalyticsSdk").contains("init_failed"));

        AdmobRewardAdManager manager = initAdmob();
        // A request with no unit config and no listener is enough for the failure path.
        manager.pendingRewardAd = new Pair<>("slot-1", new AdmobRewardRequest("slot-1", "reward", null, null));
        // An empty unit id makes the load fail with "invalid request"; pendingRewardAd is cleared
        // afterwards because the manager is shared.
        manager.rewardedVideoAd.loadAd("", new AdRequest.Builder().build());
        manager.pendingRewardAd = null;
        String reports = logs("AnalyticsSdk");
        assertTrue(reports.contains("ad_load_failed") && reports.contains("error=invalid request"));
        assertTrue(reports.contains("request_failed"));
    }
}
