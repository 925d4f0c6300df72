/*
 * Watches activity lifecycles for activities whose simple class name matches known ad-network
 * screens, and sends analytics events built from stored ad details. init registers the lifecycle
 * callbacks through the no-display activity's Application. onActivityCreated matches the name and
 * calls onAdActivityShown, which runs reportData2 on a background thread. impressionData and
 * clickData are shared state. An impression report moves impressionData into clickData, and a
 * later call to reportData2 with the click event uses up clickData and clears both maps.
 */
package com.ads.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dotc.ll.LocalLog;
import com.dotc.ll.LocalLogTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.anasutil.anay.lite.AnalyticsSdk;
import mobi.android.base.ComponentHolder;

/**
 * 广告信息中心，用于管理广告的信息上报，包括广告的展示、点击
 */

@LocalLogTag("AdInfoCenter")
public class AdInfoCenter {

    // 兼容sdk内部跳其他界面的广告
    public static final List<String> adActivityNames = new ArrayList<>();
    /**
     * Maps a network name to the simple class name of that network's ad activity.
     */
    public static final Map<String, String> networkActivityNames = new HashMap<>();
    /**
     * Holds ad details keyed by title, package, platform, sessionid, type and action. reportData2
     * reads it and needs at least two entries before it reports.
     */
    Map<String, String> impressionData = new HashMap<>();

    /**
     * Fills the static name collections. getInstance ensures this constructor runs once for the
     * singleton.
     */
    public AdInfoCenter() {
        adActivityNames.add("AudienceNetworkActivity");
        adActivityNames.add("AdActivity");
        adActivityNames.add("AppLovinInterstitialActivity");

        networkActivityNames.put("facebook", "AudienceNetworkActivity");
        networkActivityNames.put("admob", "AdActivity");
        networkActivityNames.put("applovin", "AppLovinInterstitialActivity");
    }

    private Context context;

    private Activity activity;
    private Map<String, String> clickData = new HashMap<>();
    private static volatile AdInfoCenter instance;

    public static AdInfoCenter getInstance() {
        if (instance == null) {
            synchronized (AdInfoCenter.class) {
                if (instance == null) {
                    instance = new AdInfoCenter();
                }
            }
        }
        return instance;
    }

    /**
     * The callbacks are registered only when ComponentHolder has a no-display activity; without
     * one, no ad activity is detected. The context is stored either way for use in report params.
     */
    public void init(Context context) {
        this.context = context;
        Activity activity = ComponentHolder.getNoDisplayActivity();
        if (activity != null) {
            LocalLog.d("registerActivityLifecycleCallbacks");
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LocalLog.d("onActivityCreated, name: " + activity.getClass().getSimpleName());
            // Matching uses only the simple class name, so any activity with one of these names
            // triggers the report, whatever its package.
            if (adActivityNames.contains(activity.getClass().getSimpleName())) {
                onAdActivityShown(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LocalLog.d("onActivityStarted, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LocalLog.d("onActivityResumed, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LocalLog.d("onActivityPaused, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LocalLog.d("onActivityStopped, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LocalLog.d("onActivitySaveInstanceState, name: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LocalLog.d("onActivityDestroyed, name: " + activity.getClass().getSimpleName());
        }

    };

    public void onAdActivityShown(final Activity activity) {
        this.activity = activity;
        LocalLog.d("setActivity name: " + activity.getClass().getSimpleName());
        // When uploading is switched off, only a function_close event is sent.
        if (!AnalyticsSdk.isUploadInstallAndAds()) {
            LocalLog.d("reportAdInfos failed, function close");
            EventReporter.reportEvent("function_close");
            return;
        }
        // The lock is held only while the thread is created and started, not while reportData2
        // runs on it.
        synchronized (AdInfoCenter.this) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every name, listed or not, falls through to the same impression report.
                        switch (activity.getClass().getSimpleName()) {
                            case "AudienceNetworkActivity":
                            case "AdActivity":
                            case "AppLovinInterstitialActivity":
                            default:
                                reportData2("ares_med_impression");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    //上报 click 或 impression
    public void reportData2(String event) {

        // The click path needs a non-empty clickData, which in this class is filled only by an
        // earlier impression report. After sending, both maps are cleared, so each impression
        // yields at most one click event.
        if (clickData != null && !clickData.isEmpty() && event.equals("ares_med_click")) {
            LocalLog.d("reportData(click) now");
            Map<String, String> paramas = new HashMap<>();
            paramas.put("crttitle", clickData.get("title"));
            paramas.put("offer", clickData.get("package"));
            paramas.put("network", clickData.get("platform"));
            paramas.put("bidid", clickData.get("sessionid"));
            paramas.put("crttype", clickData.get("type"));
            // The five stored fields are renamed to the report's keys and merged with the common
            // params from ReportParams.
            Map<String, String> params = ReportParams.withCommonParams(paramas, context);
            EventReporter.reportEventWithParams("ares_med_click", params);
            clickData.clear();
            impressionData.clear();
        }
        // Example: impressionData holding action "ares_med_impression", title and package (three
        // entries) passes this check. A single entry fails, and the event is skipped while the
        // data is kept.
        if (impressionData != null && !impressionData.isEmpty() && impressionData.size() >= 2 && event.equals("ares_med_impression")) {
            LocalLog.d("reportData now");
            Map<String, String> paramasImpression = new HashMap<>();
            paramasImpression.put("crttitle", impressionData.get("title"));
            paramasImpression.put("offer", impressionData.get("package"));
            paramasImpression.put("network", impressionData.get("platform"));
            paramasImpression.put("bidid", impressionData.get("sessionid"));
            paramasImpression.put("crttype", impressionData.get("type"));
            Map<String, String> paramsImpression = ReportParams.withCommonParams(paramasImpression, context);
            // The event name sent is the stored action value, not the event argument.
            EventReporter.reportEventWithParams(impressionData.get("action"), paramsImpression);

            // Only an "ares_med_impression" action moves the data into clickData. Other actions
            // leave impressionData in place.
            if (impressionData.get("action").equals("ares_med_impression")) {
                clickData.clear();
                clickData.putAll(impressionData);
                impressionData.clear();
            }
        }

    }

    public void clearData() {
        impressionData.clear();
        clickData.clear();
    }
}
