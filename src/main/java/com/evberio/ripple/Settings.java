/*
 * Stores the ripple, tag and ref strings in the calling activity's private preferences and reads
 * them back into a Setting holder. Activity.getPreferences is scoped to that activity's class, so
 * loadData only sees values saved through the same activity. A key that was never saved comes back
 * as an empty string, not null.
 */
package com.evberio.ripple;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

class Settings {
    static Setting loadData(Activity activity) {
        SharedPreferences sPref = activity.getPreferences(Context.MODE_PRIVATE);
        Setting setting = new Setting();
        setting.setRipple(sPref.getString("ripple", ""));
        setting.setTag(sPref.getString("tag", ""));
        setting.setRef(sPref.getString("ref", ""));
        return setting;
    }

    static void saveRipple(Activity activity, String ripple, String tag, String ref) {
        SharedPreferences sPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString("ripple", ripple);
        editor.putString("tag", tag);
        editor.putString("ref", ref);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an immediate loadData sees the new values.
        editor.apply();
    }

    static class Setting {
        private String ref, ripple, tag;

        public Setting() {
        }

        public void setRipple(String ripple) {
            this.ripple = ripple;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRipple() {
            return ripple;
        }

        public String getTag() {
            return tag;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public String getRef() {
            return ref;
        }
    }
}
