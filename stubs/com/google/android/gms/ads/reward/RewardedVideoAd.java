// Stand-in of the ad SDK's rewarded video: the interstitial stand-in, whose showing plays through to the reward.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd extends InterstitialAd {
    public RewardedVideoAd() {
        super(null);
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onAdOpened() {
                // Rewards as soon as the ad opens and never calls onRewardedVideoAdOpened or
                // onRewardedVideoStarted. The real ad reports those first and rewards only after
                // the video plays.
                listener.onRewarded(new RewardItem() {
                });
            }

            @Override
            public void onAdClosed() {
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void destroy(Context context) {
        setAdListener(new AdListener() {
        });
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loadAd(request);
    }
}
