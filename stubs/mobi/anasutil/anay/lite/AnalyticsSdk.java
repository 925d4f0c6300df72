/* Stand-in for the maker's analytics SDK, whose upload service can't be had: it writes each event to the log. */
package mobi.anasutil.anay.lite;

import android.util.Log;

import java.util.Map;

public class AnalyticsSdk {

    public static boolean uploadInstallAndAds = true;

    public static boolean isUploadInstallAndAds() {
        return uploadInstallAndAds;
    }

    public static void reportEvent(String event, Map<String, String> params) {
        Log.i("AnalyticsSdk", event + " " + params);
    }
}
