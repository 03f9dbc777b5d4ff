/*
 * Exposes the default shared preferences and a stream of the boolean representation_switcher_used
 * flag. The flag is read through BooleanPreferenceReader, which gives false when the key is
 * absent, and the observation is wrapped with shareLatest.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.reactive.ObservableExtensionsKt;

import com.selratia.base.util.SharedPreferencesObservable;

public final class RepresentationSwitcherPrefs {

    public final SharedPreferences preferences;

    public final rx.Observable<Boolean> usedFlow;

    public RepresentationSwitcherPrefs(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // checkNotNullExpressionValue throws if the platform returns null instead of letting the
        // null reach the field.
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        this.preferences = defaultSharedPreferences;
        SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences2, "getDefaultSharedPreferences(...)");
        this.usedFlow = ObservableExtensionsKt.shareLatest(new SharedPreferencesObservable(defaultSharedPreferences2, "representation_switcher_used").observe(BooleanPreferenceReader.INSTANCE));
    }

}
