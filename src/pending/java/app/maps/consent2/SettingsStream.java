package app.maps.consent2;

import app.bookings2.FunctionWrapper;

import bx.m_2;

import com.selratia.base.util.AppStores;

import rx.internal.operators.z0_2;

/**
 * Wraps the account visit preferences as a stream of the visits-enabled flag only.
 */
public final class SettingsStream {
    // Emits the visits-enabled flag of the account preferences, skipping repeated values.
    public static m_2 observe() {
        // The trailing operator drops consecutive equal values, so subscribers react only to real
        // changes.
        m_2 observable = AppStores.visitAccountPreferences.observe().w(new FunctionWrapper(16, ValueSelector.INSTANCE)).v(z0_2.a_2.a);
        return observable;
    }
}
