/*
 * Loads one appointment for a content Uri through the LoaderManager and passes the result to every
 * registered listener. loadAppointment registers the listener and answers at once from the cached
 * result if one is present. Otherwise it starts loader id 0, and onCreateLoader builds a
 * ComplexAppointmentLoader for the uri. When the load finishes, onLoadFinished caches the data and
 * notifies every listener registered so far.
 */
package com.selratia.base.ui.appointments.model;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.ui.appointments.loaders.ComplexAppointmentLoader;

import optional.Absent;
import optional.Optional;

import java.util.HashSet;

import appointments.AppointmentLoadListener;
import appointments.AppointmentLoader;

public final class AppointmentDataLoader implements AppointmentLoader, LoaderManager.LoaderCallbacks<Optional<ComplexAppointment>> {

    public final LoaderManager loaderManager;
    public final HashSet<AppointmentLoadListener> listeners;
    public final Uri uri;
    /**
     * Starts absent and is replaced by each finished load, so later callers get the cached value
     * without a new load; the cast through raw Optional lets Absent.INSTANCE take the
     * ComplexAppointment type.
     */
    public Optional<ComplexAppointment> appointment = (Optional<ComplexAppointment>) (Optional) Absent.INSTANCE;
    public final FragmentActivity activity;

    public AppointmentDataLoader(Uri uri, LoaderManager loaderManager, FragmentActivity activity) {
        this.loaderManager = loaderManager;
        this.listeners = new HashSet<>();
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void loadAppointment(AppointmentLoadListener listener) {
        // With no uri the listener is neither registered nor ever called.
        if (uri == null) {
          return;
        }
        listeners.add(listener);
        if (appointment.isPresent()) {
            listener.onAppointmentLoaded(appointment);
        } else {
            final int appointmentLoaderId = 0;
            // initLoader reuses a loader already held under id 0, so repeated calls before the
            // first result do not start a second query.
            loaderManager.initLoader(appointmentLoaderId, null, this);
        }
    }

    @Override
    public final Loader<Optional<ComplexAppointment>> onCreateLoader(int id, Bundle args) {
        return new ComplexAppointmentLoader(activity, uri);
    }

    @Override
    public final void onLoadFinished(Loader<Optional<ComplexAppointment>> loader, Optional<ComplexAppointment> data) {
        appointment = data;
        // listeners is a HashSet, so a listener added twice is notified once; listeners stay
        // registered and hear every later finished load too.
        for (AppointmentLoadListener listener : listeners) {
            listener.onAppointmentLoaded(appointment);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Optional<ComplexAppointment>> loader) {
    }

}
