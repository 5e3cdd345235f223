// Stand-in of the Chartboost SDK: follows no lifecycle, never takes the back key.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
    public enum CBFramework {CBFrameworkOther}

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * Always false here; the real call returns true when Chartboost handled the back press.
     */
    public static boolean onBackPressed() {
        return false;
    }
}
