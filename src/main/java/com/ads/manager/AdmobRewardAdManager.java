/*
 * Drives AdMob's shared rewarded-video instance as a lazily created singleton. checkConfig reads
 * unit ids and the app id from AdConfigManager. init initializes MobileAds and attaches the
 * listener to the RewardedVideoAd. When an ad loads, the listener tells every pending request. It
 * uses pendingRewardAd, which this class only clears, to route start and close events to the
 * request being shown. onRewarded sets rewardEarned, and the close callback uses it up. Every
 * close also reloads the first unit id.
 */
package com.ads.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.dotc.ll.LocalLog;
import com.dotc.ll.LocalLogTag;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.List;

import mobi.android.base.DspType;
import mobi.android.base.OrzManager;

@LocalLogTag("AdmobRewardAdManager")
public class AdmobRewardAdManager extends BaseAdManager {

    private static volatile AdmobRewardAdManager instance;
    private String appId;
    private List<String> unitIds;
    private boolean initialized;
    /**
     * Used only as an extra report value; when it is empty, onRewardedVideoAdLeftApplication skips
     * reportLeftApplication.
     */
    String adUnitId;
    /**
     * Holds the slot id and request of the ad being shown. It is cleared in
     * onRewardedVideoAdClosed, and while it is null the start, reward and close callbacks report
     * nothing to a listener.
     */
    public Pair<String, AdmobRewardRequest> pendingRewardAd;
    // 在 onRewarded 中置位，在 onRewardedVideoAdClosed 中上报后复位
    boolean rewardEarned = false;

    public static AdmobRewardAdManager getInstance() {
        if (instance == null) {
            synchronized (AdmobRewardAdManager.class) {
                if (instance == null) {
                    instance = new AdmobRewardAdManager();
                }
            }
        }
        return instance;
    }

    private AdmobRewardAdManager() {
        try {
            rewardedVideoAdListener = new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    LocalLog.d("onRewardedVideoAd Loaded");
                    EventReporter.reportAdLoaded(getReportId(), DspType.ADMOB_REWARD.getPlatform(), "reward", reportExtra, reportDetail);
                    // Each entry in pendingRequests gets onLoaded with its own first value, since
                    // a single load event arrives for the shared instance.
                    for (Pair<String, RewardAdRequest> pair : pendingRequests) {
                        pair.second.onLoaded(pair.first);
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    LocalLog.d("onRewardedVideoAd Opened");
                }

                @Override
                public void onRewardedVideoStarted() {
                    LocalLog.d("onRewardedVideo Started");
                    if (pendingRewardAd != null) {
                        String slotId = pendingRewardAd.first;
                        AdmobRewardRequest adData = pendingRewardAd.second;
                        if (adData.getListener() != null) {
                            adData.getListener().onStart(slotId);
                            EventReporter.reportAdShown(getReportId(), DspType.ADMOB_REWARD.getPlatform(), "reward", reportExtra, reportDetail, null, null, null);
                            // Show reports always name the first configured unit id.
                            EventReporter.reportShowStart(slotId, DspType.ADMOB_REWARD.toString(), unitIds.get(0), adUnitId);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    LocalLog.d("onRewardedVideoAd Closed");
                    //还没有异常播完也重新预加载
                    if(unitIds.size() != 0){
                        EventReporter.reportReload(DspType.ADMOB_REWARD.toString(), "close");
                        rewardedVideoAd.loadAd(unitIds.get(0), new AdRequest.Builder().build());
                    }
                    if (pendingRewardAd == null) {
                        return;
                    }
                    String slotId = pendingRewardAd.first;
                    AdmobRewardRequest adData = pendingRewardAd.second;
                    if (adData.getListener() != null) {
                        // rewardEarned carries whatever onRewarded set during this showing. It is
                        // reset below so that the next showing starts at false.
                        adData.getListener().onFinish(slotId, rewardEarned);

                        EventReporter.reportAdFinished(slotId, rewardEarned, DspType.ADMOB_REWARD.toString(), adData.getUnitConfig().getUnitId());
                    }
                    pendingRewardAd = null;
                    rewardEarned = false;
                }

                @Override
                public void onRewarded(RewardItem item) {
                    LocalLog.d("onRewarded type: " + item.getType() + " amount: " + item.getAmount());
                    // A reward that arrives with no pending show is ignored, so rewardEarned stays
                    // false.
                    if (pendingRewardAd == null) {
                        return;
                    }
                    rewardEarned = true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    LocalLog.d("onRewardedVideoAd Left Application");
                    if (!TextUtils.isEmpty(adUnitId)) {
                        EventReporter.reportLeftApplication("not get", DspType.ADMOB_REWARD.toString(), adUnitId);
                    }
                    EventReporter.reportAdClicked(getReportId(), DspType.ADMOB_REWARD.getPlatform(), "reward", reportExtra, reportDetail, null, null, null);
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    String error;
                    // Maps SDK error codes to text. Example: ERROR_CODE_NO_FILL becomes "no fill",
                    // and any unlisted code becomes "unspecified error".
                    switch (i) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            error = "internal error";
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            error = "invalid request";
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = "network error";
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = "no fill";
                            break;
                        default:
                            error = "unspecified error";
                            break;
                    }
                    LocalLog.d("onRewardedVideoAd Failed To Load ,error: " + error);
                    EventReporter.reportAdLoadFailed(getReportId(), DspType.ADMOB_REWARD.getPlatform(), "reward", reportExtra, reportDetail, error);
                    // The load failure report above is always sent. The request failure report is
                    // sent only while a show request is pending.
                    if (pendingRewardAd == null || pendingRewardAd.second == null) {
                        return;
                    }
                    EventReporter.reportRequestFailed(pendingRewardAd.first, DspType.ADMOB_REWARD.toString(), pendingRewardAd.second.adUnit,
                            error, unitIds.get(0));

                }

                @Override
                public void onRewardedVideoCompleted() {
                    LocalLog.d("onRewardedVideo Completed");
                }
            };
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean checkConfig() {
        AdConfig adConfig = AdConfigManager.getConfig();
        if (adConfig == null) {
            LocalLog.w("init Admob Reward failed, reason: no adConfig");
            return false;
        }
        // unitIds is replaced on each call, before any of the checks below can return false.
        unitIds = adConfig.getUnitIds(DspType.ADMOB_REWARD);
        List<AdConfig.DspInfo> dspInfos = adConfig.getDspInfos();
        if (dspInfos == null || dspInfos.isEmpty()) {
            LocalLog.w("init Admob Reward failed, reason: no dspInfo");
            return false;
        }
        // When adClosed is set, setup stops here. If testJ and getToken return different
        // values, the process exits with status 1 instead of returning false.
        if (AdConfigManager.adClosed) {
            if (!OrzManager.testJ(getContext()).equals(SignatureChecker.getToken(getContext()))) {
                LocalLog.d("init Admob Reward failed, reason: adup is invalied");
                System.exit(1);
            }
            LocalLog.w("init Admob Reward failed, reason: adup is close");
            return false;
        }
        // When several DspInfo entries match, the key of the last one wins. appId is kept from
        // earlier calls because nothing clears it.
        for (AdConfig.DspInfo dspInfo : dspInfos) {
            if (DspType.ADMOB_REWARD.toString().equals(dspInfo.getType())) {
                appId = dspInfo.getKey();
            }
        }
        if (appId == null) {
            LocalLog.w("init Admob Reward failed, reason: no key");
            EventReporter.reportInitFailed(DspType.ADMOB_REWARD.toString(), "no_app_key");
            return false;
        }
        return true;
    }

    private RewardedVideoAdListener rewardedVideoAdListener;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Returns before reporting init start when checkConfig fails, including the adClosed case.
     */
    public void init() {
        LocalLog.d("init Admob Reward start");
        if (!checkConfig()) {
            LocalLog.w("init Admob Reward failed, reason: get appKey failed");
            return;
        }
        EventReporter.reportInitStart("ADMOB");
        try {
            // Initializes first, then takes the SDK's shared rewarded instance and attaches the
            // listener. A throw from any of these steps leaves initialized false.
            MobileAds.initialize(getContext(), appId);
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
            rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
            initialized = true;
        } catch (Throwable e) {
            LocalLog.w(" init Admob Reward failed, exception: " +  e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
