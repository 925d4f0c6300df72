/* Stand-in for the AdColony SDK (com.adcolony:sdk), which no registry here serves. */
package com.adcolony.sdk;

/**
 * Only the zone id is kept; AdColony's reward also names an amount.
 */
public class AdColonyReward {

    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
