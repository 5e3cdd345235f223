// Stand-in of the Chartboost mediation adapter and its extras.
package com.google.ads.mediation.chartboost;

import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class ChartboostAdapter {
    public static class ChartboostExtrasBundleBuilder {
        public ChartboostExtrasBundleBuilder setFramework(Chartboost.CBFramework framework, String version) {
            return this;
        }

        /**
         * Returns an empty Bundle, dropping the framework the real builder stores.
         */
        public Bundle build() {
            return new Bundle();
        }
    }
}
