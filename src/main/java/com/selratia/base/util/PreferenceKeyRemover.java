/*
 * A string callback that deletes the given key from its SharedPreferences; a null key is rejected
 * before an edit starts.
 */
package com.selratia.base.util;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceKeyRemover implements StringCallback {
    public final SharedPreferences preferences;

    public PreferenceKeyRemover(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void accept(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // apply persists asynchronously and reports no failure, unlike commit.
        editor.apply();
    }

}
