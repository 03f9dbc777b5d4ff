/*
 * Exposes one SharedPreferences key as a stream: key changes come from a PreferenceOnSubscribe
 * source created with mode 0, are delivered on the IO scheduler and are mapped through
 * BooleanMapper with this object.
 */
package com.selratia.base.util;

import android.content.SharedPreferences;

public class BooleanPreference {
    public final PreferenceOnSubscribe keyChanges;
    public final SharedPreferences preferences;

    public BooleanPreference(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.keyChanges = new PreferenceOnSubscribe(sharedPreferences, str, 0);
    }

    public final rx.Observable<Boolean> observeValue() {
        rx.Observable observable = rx.Observable.unsafeCreate(this.keyChanges);
        return observable.observeOn(rx.schedulers.Schedulers.io(), rx.internal.util.RxRingBuffer.SIZE).map(new com.selratia.base.ui.things.utils.BooleanMapper(12, this));
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean readBoolean(SharedPreferences sharedPreferences, String str) {
        return sharedPreferences.getBoolean(str, false);
    }
}
