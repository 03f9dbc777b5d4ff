/*
 * Reports whether the first sync has completed as an Observable of the "first_sync_completed"
 * boolean preference, dropping repeated equal values so subscribers see only changes.
 */
package com.selratia.base.sync;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class FirstSyncCompletionPrefs implements SyncAvailability {

    public final SharedPreferences preferences;

    public FirstSyncCompletionPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final Observable<Boolean> observeSyncEnabled() {
        return new BooleanPreference(preferences, "first_sync_completed")
                .observeValue().lift(OperatorDistinctUntilChanged.instance());
    }
}
