// Stand-in of the Vungle mediation extras.
package com.vungle.mediation;

import android.os.Bundle;

public class VungleExtrasBuilder {
    public VungleExtrasBuilder(String[] placements) {
    }

    public VungleExtrasBuilder setSoundEnabled(boolean enabled) {
        return this;
    }

    public VungleExtrasBuilder setUserId(String userId) {
        return this;
    }

    /**
     * Returns an empty Bundle, dropping the placements, sound and user id the real builder stores.
     */
    public Bundle build() {
        return new Bundle();
    }
}
