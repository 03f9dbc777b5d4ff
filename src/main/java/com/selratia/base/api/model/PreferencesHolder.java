/*
 * Carries one SharedPreferences instance, fixed at construction and exposed as a public final
 * field.
 */
package com.selratia.base.api.model;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(final SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
