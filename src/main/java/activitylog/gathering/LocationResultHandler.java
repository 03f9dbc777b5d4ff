/*
 * Kotlin one-argument callback for the last-location request made in LogActivityFragment.onStart,
 * where type picks its role: 0 handles a Location, and any other value handles a Throwable. Both
 * branches act only through the owning fragment's public fields.
 */
package activitylog.gathering;

import android.location.Location;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.crashreport.SettingsStore;

public final class LocationResultHandler extends Lambda implements Function1 {
    public final int type;
    public final LogActivityFragment fragment;

    public LocationResultHandler(LogActivityFragment fragment, int type) {
        // Arity 1 matches the single argument Function1 passes to invoke.
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            case 0:
                {
                    Location location = (Location) obj;
                    LogActivityFragment owner = fragment;
                    // Stored before the show check, so showSnackbarIfNearby compares the new
                    // location rather than an older one.
                    owner.lastLocation = location;
                    Snackbar snackbar = owner.snackbar;
                    // The snackbar is null when createSnackbar ran while the fragment was not
                    // added.
                    if (snackbar != null) {
                        owner.showSnackbarIfNearby(snackbar);
                    }
                    // Function1 must return a value; Unit.INSTANCE stands for none.
                    return Unit.INSTANCE;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    SettingsStore logger = fragment.silentExceptionLogger;
                    logger.reportError(error);
                    return Unit.INSTANCE;
                }
        }
    }
}
