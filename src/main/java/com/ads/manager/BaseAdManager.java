/*
 * Shared state of the reward-ad managers: a random id made once per instance and stamped on that
 * instance's reports, and the public list of pending (slot id, request) pairs. Requests are found
 * and released by their unit config's unit id.
 */
package com.ads.manager;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mobi.android.base.ComponentHolder;

/**
 * Base of the reward managers: the requests waiting for an ad, as (slot id, request), and the
 * values that tie one manager's reports together.
 */
public abstract class BaseAdManager {

    private final String reportId = UUID.randomUUID().toString();
    protected String reportExtra;
    protected String reportDetail;
    public final List<Pair<String, RewardAdRequest>> pendingRequests = new ArrayList<>();

    protected abstract boolean checkConfig();

    public String getReportId() {
        return reportId;
    }

    public Context getContext() {
        return ComponentHolder.getNoDisplayActivity();
    }

    /**
     * The pending request whose unit config has this unit id, or null.
     */
    public RewardAdRequest findRequest(String unitId) {
        Pair<String, RewardAdRequest> pair = findPending(unitId);
        return pair != null ? pair.second : null;
    }

    public void releaseAd(String unitId) {
        // Removes only the first matching pair; with no match it calls remove(null).
        pendingRequests.remove(findPending(unitId));
    }

    private Pair<String, RewardAdRequest> findPending(String unitId) {
        for (Pair<String, RewardAdRequest> pair : pendingRequests) {
            // Searches in insertion order, so the oldest of several requests for one unit id is
            // found. unitId and every pending request's unit config must be non-null.
            if (unitId.equals(pair.second.getUnitConfig().getUnitId())) {
                return pair;
            }
        }
        return null;
    }
}
