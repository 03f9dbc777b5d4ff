package app.maps.consent2;

import app.bookings2.FunctionWrapper;

import rx.Observable;

import com.selratia.base.util.CachedValues;

import rx.internal.operators.OperatorDistinctUntilChanged;

/**
 * Wraps the account visit preferences as a stream of the visits-enabled flag only.
 */
public final class SettingsStream {
    // Emits the visits-enabled flag of the account preferences, skipping repeated values.
    public static Observable observe() {
        // The trailing operator drops consecutive equal values, so subscribers react only to real
        // changes.
        return CachedValues.visitAccountPreferences.observe().map(new FunctionWrapper(16, ValueSelector.INSTANCE)).lift(OperatorDistinctUntilChanged.instance());
    }
}
