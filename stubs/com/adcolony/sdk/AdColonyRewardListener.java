/* Stand-in for the AdColony SDK (com.adcolony:sdk), which no registry here serves. */
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
