/*
 * Static helpers that build a fresh String map per event and pass it, with an event name, to
 * AnalyticsSdk.reportEvent. Ad-lifecycle reports share reportId, platform, adType, extra and
 * detail through adParams, and the shown and clicked reports add the creative's title, package
 * name and url. reportAdLoaded and reportAdClicked also feed AdInfoCenter: its shared impression
 * data is filled on load and used later for the impression and click reports.
 */
package com.ads.manager;

import java.util.HashMap;
import java.util.Map;

import mobi.anasutil.anay.lite.AnalyticsSdk;

/**
 * Static ad reports. Each puts its arguments into a params map under their names and sends one
 * named event to the analytics SDK.
 */
public class EventReporter {

    public static void reportEvent(String event) {
        // Sends the event with an empty params map.
        reportEventWithParams(event, params());
    }

    public static void reportEventWithParams(String event, Map<String, String> params) {
        AnalyticsSdk.reportEvent(event, params);
    }

    /**
     * Also keeps the loaded ad in AdInfoCenter, which reports its impression when its ad screen
     * opens.
     */
    public static void reportAdLoaded(String reportId, String platform, String adType, String extra, String detail) {
        // impressionData is AdInfoCenter's shared map, written in place, so each load overwrites
        // the previous ad's four entries and only the last loaded ad's values are held.
        Map<String, String> impressionData = AdInfoCenter.getInstance().impressionData;
        impressionData.put("platform", platform);
        impressionData.put("sessionid", reportId);
        impressionData.put("type", adType);
        impressionData.put("action", "ares_med_impression");
        reportEventWithParams("ad_loaded", adParams(reportId, platform, adType, extra, detail));
    }

    public static void reportAdLoadFailed(String reportId, String platform, String adType, String extra, String detail, String error) {
        Map<String, String> params = adParams(reportId, platform, adType, extra, detail);
        // Goes into the fresh map that adParams returns, so no other report sees it.
        params.put("error", error);
        reportEventWithParams("ad_load_failed", params);
    }

    public static void reportAdShown(String reportId, String platform, String adType, String extra, String detail,
                                     String title, String packageName, String url) {
        reportEventWithParams("ad_shown", creativeParams(reportId, platform, adType, extra, detail, title, packageName, url));
    }

    /**
     * Also reports the click of the ad whose impression AdInfoCenter reported.
     */
    public static void reportAdClicked(String reportId, String platform, String adType, String extra, String detail,
                                       String title, String packageName, String url) {
        reportEventWithParams("ad_clicked", creativeParams(reportId, platform, adType, extra, detail, title, packageName, url));
        // Runs after the ad_clicked event is sent; AdInfoCenterTest shows that a second such call
        // reports nothing more.
        AdInfoCenter.getInstance().reportData2("ares_med_click");
    }

    public static void reportRequestFailed(String slotId, String dsp, String adUnit, String error, String unitId) {
        reportEventWithParams("request_failed", params("slotId", slotId, "dsp", dsp, "adUnit", adUnit, "error", error, "unitId", unitId));
    }

    public static void reportShowStart(String slotId, String dsp, String unitId, String id) {
        reportEventWithParams("show_start", params("slotId", slotId, "dsp", dsp, "unitId", unitId, "id", id));
    }

    public static void reportAdFinished(String slotId, boolean rewarded, String dsp, String unitId) {
        // String.valueOf turns the flag into "true" or "false".
        reportEventWithParams("ad_finished", params("slotId", slotId, "rewarded", String.valueOf(rewarded), "dsp", dsp, "unitId", unitId));
    }

    public static void reportInitStart(String sdk) {
        reportEventWithParams("init_start", params("sdk", sdk));
    }

    public static void reportInitFailed(String dsp, String reason) {
        reportEventWithParams("init_failed", params("dsp", dsp, "reason", reason));
    }

    public static void reportReload(String dsp, String reason) {
        reportEventWithParams("reload", params("dsp", dsp, "reason", reason));
    }

    public static void reportLeftApplication(String slotId, String dsp, String unitId) {
        reportEventWithParams("left_application", params("slotId", slotId, "dsp", dsp, "unitId", unitId));
    }

    private static Map<String, String> adParams(String reportId, String platform, String adType, String extra, String detail) {
        return params("reportId", reportId, "platform", platform, "adType", adType, "extra", extra, "detail", detail);
    }

    private static Map<String, String> creativeParams(String reportId, String platform, String adType, String extra, String detail,
                                                      String title, String packageName, String url) {
        // adParams returns a new map on each call, so adding the creative's fields changes no
        // other report.
        Map<String, String> params = adParams(reportId, platform, adType, extra, detail);
        params.put("title", title);
        params.put("packageName", packageName);
        params.put("url", url);
        return params;
    }

    /**
     * A map of the given names, each followed by its value.
     */
    private static Map<String, String> params(String... namesAndValues) {
        // Takes names and values in pairs: params("dsp", "admob", "reason", "x") gives {dsp=admob,
        // reason=x}. Every caller passes an even count; an odd count would fail reading a value
        // past the end. A repeated name keeps its last value, and null values are stored as given.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }
}
