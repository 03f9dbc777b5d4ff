/*
 * Backs the call overlay settings with SharedPreferences: an on/off flag under 'call_overlay' and
 * a position code, stored as a string, under 'call_overlay_position'. Each of the two state
 * methods emits the current value first and then the observed preference changes, dropping
 * consecutive equal values. setEnabled writes the flag that isEnabled and getCallLoggingState
 * read.
 */
package telephony.overlay;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.selratia.base.util.SharedPreferencesObservable;

import java.util.NoSuchElementException;

public final class CallOverlaySettings implements CallOverlayPermissionView {
    public final SharedPreferences prefs;
    public final SharedPreferencesObservable enabledPreference;
    public final SharedPreferencesObservable positionPreference;

    public CallOverlaySettings(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        // Each SharedPreferencesObservable watches one key, and these key strings must match the
        // ones read in isEnabled and getPosition.
        this.enabledPreference = new SharedPreferencesObservable(sharedPreferences, "call_overlay");
        this.positionPreference = new SharedPreferencesObservable(sharedPreferences, "call_overlay_position");
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged getCallOverlayState() {
        // startWith puts the current position ahead of any later change, and
        // distinct-until-changed drops a value equal to the last one emitted, so TOP followed by
        // TOP yields a single item.
        io.reactivex.Flowable positions = RxJavaInterop.toV2Flowable(this.positionPreference.observe(new CallsAndTextPreferenceKeyLookup(this, 1))).startWith(getPosition());
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(positions, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }

    @Override
    public final boolean isEnabled() {
        return this.prefs.getBoolean("call_overlay", false);
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged getCallLoggingState() {
        io.reactivex.Flowable enabledStates = RxJavaInterop.toV2Flowable(this.enabledPreference.observe(new CallsAndTextPreferenceKeyLookup(this, 0))).startWith(isEnabled());
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(enabledStates, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }

    @Override
    public final app.overlay.OverlayPosition getPosition() {
        // A missing or non-numeric value gives TOP, while a number that matches no OverlayPosition
        // code throws NoSuchElementException. Example: 'abc' gives TOP.
        String storedPosition = this.prefs.getString("call_overlay_position", null);
        if (storedPosition != null) {
            Number number = kotlin.text.StringsKt.toIntOrNull(storedPosition);
            if (number != null) {
                int intValue = number.intValue();
                for (app.overlay.OverlayPosition position : app.overlay.OverlayPosition.values()) {
                    if (position.getCode() == intValue) {
                        return position;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
        return app.overlay.OverlayPosition.TOP;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNull(edit);
        edit.putBoolean("call_overlay", enabled);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate isEnabled call already sees the new value.
        edit.apply();
    }
}
