/*
 * Holds the host's ad configuration as two lists kept as given: network keys (DspInfo) and ad
 * units (UnitConfig), each tagged with a DspType name as a string. getUnitIds selects units by
 * comparing that string with a DspType's toString, which for DspType is the constant's name.
 * Changes the caller later makes to either list show through here.
 */
package com.ads.manager;

import java.util.ArrayList;
import java.util.List;

import mobi.android.base.DspType;

/**
 * The ad configuration that the host builds: the networks' keys and the configured units.
 */
public class AdConfig {

    private final List<DspInfo> dspInfos;
    private final List<UnitConfig> unitConfigs;

    public AdConfig(List<DspInfo> dspInfos, List<UnitConfig> unitConfigs) {
        this.dspInfos = dspInfos;
        this.unitConfigs = unitConfigs;
    }

    public List<DspInfo> getDspInfos() {
        return dspInfos;
    }

    /**
     * A new list on each call, so callers may add to it.
     */
    public List<String> getUnitIds(DspType type) {
        // Matches by exact string, so a unit typed "ADCOLONY_REWARD" is picked by
        // DspType.ADCOLONY_REWARD. With units zone-r (ADCOLONY_REWARD) and zone-i
        // (ADCOLONY_INTERSTITIAL), ADCOLONY_REWARD gives [zone-r]. Order follows unitConfigs,
        // duplicates are kept, and no match gives an empty list.
        List<String> unitIds = new ArrayList<>();
        for (UnitConfig unitConfig : unitConfigs) {
            if (type.toString().equals(unitConfig.getType())) {
                unitIds.add(unitConfig.getUnitId());
            }
        }
        return unitIds;
    }

    /**
     * A network's app id or key. The type is a DspType's name.
     */
    public static class DspInfo {
        private final String type;
        private final String key;

        public DspInfo(String type, String key) {
            this.type = type;
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * One ad unit (an AdColony zone) of a DspType.
     */
    public static class UnitConfig {
        private final String type;
        private final String unitId;

        public UnitConfig(String type, String unitId) {
            this.type = type;
            this.unitId = unitId;
        }

        public String getType() {
            return type;
        }

        public String getUnitId() {
            return unitId;
        }
    }
}
