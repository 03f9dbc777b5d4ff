/*
 * Delivers an AppointmentReassignmentError to a callback through a LoaderManager, or null at once
 * when disabled. When enabled, it starts loader id 7 with ConditionalLoaderCallbacks. That class
 * obtains the loader from loaderProvider and passes each finished result to the callback.
 */
package com.selratia.base.ui.appointments.model;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.telephony.TelephonyTask;

import javax.inject.Provider;

public final class ConditionalAppointmentLoader implements AppointmentReassignmentErrorProvider {

    public final boolean enabled;
    public final LoaderManager loaderManager;
    public final Provider<Loader<AppointmentReassignmentError>> loaderProvider;

    public ConditionalAppointmentLoader(final boolean enabled, final LoaderManager loaderManager,
                                 final Provider<Loader<AppointmentReassignmentError>> loaderProvider) {
        this.enabled = enabled;
        this.loaderManager = loaderManager;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public final void execute(final TelephonyTask callback) {
        if (!enabled) {
            // The disabled path answers synchronously and never touches the LoaderManager.
            callback.invoke(null);
            return;
        }
        ConditionalLoaderCallbacks loaderCallbacks = new ConditionalLoaderCallbacks(this, callback);
        // If loader 7 already exists, initLoader keeps it and switches it to these new callbacks,
        // so data it already holds goes to the new callback.
        loaderManager.initLoader(7, null, loaderCallbacks);
    }
}
