// Stand-in of the Tapjoy mediation adapter and its extras.
package com.google.ads.mediation.tapjoy;

import android.os.Bundle;

public class TapjoyAdapter {
    public static class TapjoyExtrasBundleBuilder {
        public TapjoyExtrasBundleBuilder setDebug(boolean debug) {
            return this;
        }

        /**
         * Returns an empty Bundle, dropping the debug flag the real builder stores.
         */
        public Bundle build() {
            return new Bundle();
        }
    }
}
