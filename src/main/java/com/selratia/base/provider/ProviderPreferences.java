/*
 * Keeps one SharedPreferences instance in a final field so it can be passed around as a single
 * typed object.
 */
package com.selratia.base.provider;

import android.content.SharedPreferences;

public final class ProviderPreferences {

    public final SharedPreferences settings;

    public ProviderPreferences(SharedPreferences sharedPreferences) {
        this.settings = sharedPreferences;
    }
}
