// Stand-in of the ad SDK's reward.
package com.google.android.gms.ads.reward;

/**
 * Has none of the real interface's getType and getAmount methods.
 */
public interface RewardItem {
}
