// Stand-in of the AdColony mediation extras.
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
    public static void setShowPrePopup(boolean show) {
    }

    public static void setShowPostPopup(boolean show) {
    }

    /**
     * Returns an empty Bundle; the real builder carries the popup settings.
     */
    public static Bundle build() {
        return new Bundle();
    }
}
