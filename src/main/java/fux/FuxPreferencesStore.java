/*
 * Reports whether a boolean flag is set in a private SharedPreferences file, read through the
 * application context; a key that is not stored reads as false.
 */
package fux;

import android.content.Context;
import android.content.SharedPreferences;

import app.content.sources.SwitchFunction;

public final class FuxPreferencesStore {
    public final Context context;

    public FuxPreferencesStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public final boolean isFlagSet(String prefix, String name) {
        SharedPreferences p = this.context.getSharedPreferences("fuxes.FUXSharedPreferencesStore", Context.MODE_PRIVATE);
        String key;
        // A null name throws IllegalStateException, and a null prefix makes the bare name the key.
        if (name != null) {
            if (prefix != null) {
                key = SwitchFunction.concat3(prefix, "_", name);
            } else {
                key = name;
            }

            return p.getBoolean(key, false);
        } else {
            throw new IllegalStateException("You need to specify name for FUX before using FUXSharedPreferencesStore.");
        }
    }
}
