/*
 * Adapts loader 7's lifecycle to one TelephonyTask callback. The loader comes from the owning
 * ConditionalAppointmentLoader's provider, and each finished result, null ones included, is passed
 * straight to the callback.
 */
package com.selratia.base.ui.appointments.model;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.telephony.TelephonyTask;

public final class ConditionalLoaderCallbacks implements LoaderManager.LoaderCallbacks<AppointmentReassignmentError> {
    public final ConditionalAppointmentLoader owner;
    public final TelephonyTask callback;

    public ConditionalLoaderCallbacks(final ConditionalAppointmentLoader owner, final TelephonyTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Loader<AppointmentReassignmentError> onCreateLoader(int id, final Bundle args) {
        // LoaderManager asks for a loader only when none exists under this id, so the provider is
        // consulted once per loader.
        Loader<AppointmentReassignmentError> loader = owner.loaderProvider.get();
        return loader;
    }

    @Override
    public final void onLoadFinished(final Loader<AppointmentReassignmentError> loader, final AppointmentReassignmentError data) {
        // Runs for every delivered result, so if the loader reloads, the callback can run more
        // than once.
        callback.invoke(data);
    }

    @Override
    public final void onLoaderReset(final Loader<AppointmentReassignmentError> loader) {
    }
}
