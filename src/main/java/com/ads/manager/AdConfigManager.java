/*
 * Process-wide static holder for the current AdConfig; getConfig returns null until setConfig
 * runs, and each setConfig replaces the last.
 */
package com.ads.manager;

/**
 * Holds the ad configuration that the host hands in. adClosed stays false unless set.
 */
public class AdConfigManager {

    private static AdConfig config;
    public static boolean adClosed;

    public static void setConfig(AdConfig adConfig) {
        config = adConfig;
    }

    public static AdConfig getConfig() {
        return config;
    }
}
