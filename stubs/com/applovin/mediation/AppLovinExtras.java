// Stand-in of the AppLovin mediation extras.
package com.applovin.mediation;

import android.os.Bundle;

public class AppLovinExtras {
    public static class Builder {
        public Builder setMuteAudio(boolean mute) {
            return this;
        }

        /**
         * Returns an empty Bundle, dropping the mute flag the real builder stores.
         */
        public Bundle build() {
            return new Bundle();
        }
    }
}
