/*
 * Adds the app's package and version name to a copy of a report's params, so the caller's map is
 * never changed.
 */
package com.ads.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The params that every ad-info report carries besides its own.
 */
public class ReportParams {

    /**
     * A new map holding the given params and the app's package name and version name.
     */
    public static Map<String, String> withCommonParams(Map<String, String> params, Context context) {
        Map<String, String> common = new HashMap<>(params);
        // Set after the copy is made, so a caller's own package or version entry is replaced.
        common.put("package", context.getPackageName());
        try {
            common.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The version is left out when the app's own package can't be read.
        }
        return common;
    }
}
