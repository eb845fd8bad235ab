/*
 * Casts a Preference to TwoStatePreference to set or read its checked state; a pref of another
 * type throws ClassCastException.
 */
package com.bradatra.end;

import android.annotation.TargetApi;
import android.preference.Preference;
import android.preference.TwoStatePreference;

/**
 * TwoStatePreference needs API 14, and this annotation only quiets lint, so callers must check the
 * version.
 */
@TargetApi(14)
public class ApiFourteenPlus {
    public static void setPreferenceChecked(Preference pref, boolean checked) {
        ((TwoStatePreference) pref).setChecked(checked);
    }

    public static boolean isPreferenceChecked(Preference pref) {
        return ((TwoStatePreference) pref).isChecked();
    }
}
