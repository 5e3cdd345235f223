// Stand-in of the ad SDK's AdListener.
package com.google.android.gms.ads;

/**
 * Lacks onAdFailedToLoad and the other callbacks of the real class.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
