// Stand-in of the AdColony SDK: needs no set-up.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    /**
     * Empty here; the real AdColony call sets up the SDK for the app and its zones.
     */
    public static void configure(Activity activity, String appId, String... zoneIds) {
    }
}
