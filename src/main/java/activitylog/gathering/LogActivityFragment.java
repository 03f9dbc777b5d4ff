/*
 * Shows an indefinite snackbar with an action when the device's last known location lies near
 * saved coordinates, and keeps it hidden for good once it is dismissed or once the loader counts
 * any row dated today or later. onCreate reads the Uri argument and restores state,
 * onActivityCreated builds the snackbar and starts the count loader, and onStart (only with maps
 * consent) fetches the last location, whose result flows through LocationResultHandler into
 * showSnackbarIfNearby. The dismissed flag is shared by the snackbar callback, the loader callback
 * and saved state; onStop cancels the pending location request.
 */
package activitylog.gathering;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.hilt2.ClickHandler;

import com.selratia.base.R;
import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.TaskUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import common.BaseFragment;


import app.list.filters.DelegatingFunction;

import com.google.android.gms.tasks.Task;

import app.locationpicker2.DistanceMeasurer;

import java.util.ArrayList;
import java.util.Collections;

import loaders.CursorQueryLoader;

import app.crashreport.SettingsStore;

import app.location.LocationUtils;

import com.google.common.base.Functions;

import org.joda.time.DateTime;

import account.QueryParams;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import app.reactive.RxUtils;


import fn.Preconditions;

public final class LogActivityFragment extends BaseFragment {
    /**
     * Created in onCreate from the fragment's context and used only in onStart.
     */
    public com.google.android.gms.location.FusedLocationProviderClient locationProviderClient;
    /**
     * Null when createSnackbar ran while the fragment was not added; each reader checks for null
     * first.
     */
    public Snackbar snackbar;
    /**
     * Latest location delivered in onStart; while null the snackbar is never shown.
     */
    public Location lastLocation;
    /**
     * Target point compared with lastLocation; restored from saved state, and while null the
     * snackbar is never shown.
     */
    public LatLng coordinates;
    /**
     * Once true, showSnackbarIfNearby does nothing. Set by a swipe or action dismissal or by a
     * count above zero from the loader, and kept across recreation.
     */
    public boolean dismissed;
    /**
     * Content Uri taken from the "key_arg_uri" argument; the loader builds its query Uri from it.
     */
    public Uri uri;
    /**
     * Not assigned in this class and read without a null check in showSnackbarIfNearby, so it must
     * be set before a location can arrive.
     */
    public DistanceMeasurer distanceCalculator;
    /**
     * Not assigned in this class; LocationResultHandler's error branch reads it without a null
     * check.
     */
    public SettingsStore silentExceptionLogger;
    /**
     * Not assigned in this class; onStart reads it without a null check, so it must be set before
     * the fragment starts.
     */
    public app.consent.MapsConsentStateModel googleMapsConsentStateModel;
    /**
     * Holds the location subscription so onStop can cancel it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Returns null when the fragment is not added, since requireActivity would throw there;
     * otherwise builds an indefinite snackbar anchored to the activity's layout_with_toolbar view,
     * which stays until something dismisses it.
     */
    public final Snackbar createSnackbar() {
        if (!isAdded()) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(requireActivity().findViewById(R.id.layout_with_toolbar),
                R.string.log_activity_snackbar_title_lead, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.log_activity_snackbar_action, new ClickHandler(29, this));
        // Other dismiss events, such as a timeout or a call to dismiss(), leave dismissed
        // unchanged, which is why onLoadFinished sets the flag itself.
        Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            public final void onDismissed(Snackbar transientBottomBar, int event) {
                // Dismissed by swipe or by its action
                if (event == 0 || event == 1) {
                    LogActivityFragment.this.dismissed = true;
                }
            }
        };
        snackbar.addCallback(callback);
        return snackbar;
    }

    /**
     * Shows the snackbar only when every condition holds: not dismissed, not already shown, and
     * both lastLocation and coordinates non-null with a distance below 50.0. Any missing piece
     * makes the call a no-op, and it runs again when a new location arrives. Example: a distance
     * of 49.9 shows it; exactly 50.0 does not, since the comparison is strict.
     */
    public final void showSnackbarIfNearby(Snackbar snackbar) {
        if (!dismissed) {
            boolean isCurrent;
            // A snackbar already on screen is not shown a second time.
            isCurrent = snackbar.isShown();
            if (!isCurrent) {
                Location lastLocation = this.lastLocation;
                if (lastLocation != null) {
                    LatLng position = LocationUtils.toLatLng(lastLocation);
                    LatLng coordinates = this.coordinates;
                    if (coordinates != null) {
                        DistanceMeasurer distanceCalculator = this.distanceCalculator;
                        // Only offered when the current position is close to the saved coordinates
                        if (distanceCalculator.distanceMeters(position, coordinates) < 50.0F) {
                            snackbar.show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because it looks up a view in the activity; it may be null if the fragment is
        // not added at this point.
        this.snackbar = createSnackbar();
        // Loader id 0; its result can suppress the snackbar before a location ever arrives.
        LoaderManager.getInstance(this).initLoader(0, null, new UnsentCountLoaderCallbacks());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        this.locationProviderClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
        // requireArguments throws when the fragment was created without arguments.
        Parcelable parcelable = requireArguments().getParcelable("key_arg_uri");
        this.uri = (Uri) parcelable;
        // The bundle is null on first creation, so dismissed starts false and coordinates stays
        // null.
        if (bundle != null) {
            this.dismissed = bundle.getBoolean("key_dismissed");
            this.coordinates = (LatLng) bundle.getParcelable("key_coordinates");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("key_dismissed", this.dismissed);
        outState.putParcelable("key_coordinates", this.coordinates);
    }

    @Override
    public final void onStart() {
        super.onStart();
        app.consent.MapsConsentStateModel consentStateModel = this.googleMapsConsentStateModel;
        // Without consent no location is requested, lastLocation stays null and the snackbar never
        // shows.
        if (Preconditions.isEnabled(consentStateModel.consentStore.getConsent())) {
            com.google.android.gms.location.FusedLocationProviderClient client = this.locationProviderClient;
            io.reactivex.Maybe single;
            try {
                Task lastLocation = client.getLastLocation();
                single = TaskUtils.fromTask(lastLocation, null);
            } catch (SecurityException e) {
                single = io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE;
            }
            // Type 0 takes the Location branch and type 1 the error branch of
            // LocationResultHandler.
            LocationResultHandler onLocation = new LocationResultHandler(this, 0);
            DelegatingFunction locationConsumer = new DelegatingFunction(19, onLocation);
            LocationResultHandler onError = new LocationResultHandler(this, 1);
            DelegatingFunction errorConsumer = new DelegatingFunction(20, onError);
            // The completion action does nothing, so an empty result leaves all state as it was.
            io.reactivex.internal.operators.maybe.MaybeCallbackObserver observer = new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(locationConsumer, errorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
            single.subscribe(observer);
            // Registered so onStop can dispose it; a result arriving after stop is dropped.
            RxUtils.addDisposable(disposables, observer);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear disposes the pending request but leaves the container usable for the next onStart.
        disposables.clear();
    }

    /**
     * Counts rows at the model Uri built from uri whose visited_at is at or after the start of
     * today; any count above zero suppresses the snackbar.
     */
    public final class UnsentCountLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        @Override
        public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
            LogActivityFragment fragment = LogActivityFragment.this;
            Uri uri = fragment.uri;
            Uri visitsUri = ProviderContract.Visits.CONTENT_URI;
            Uri modelUri = ProviderContract.withModel(uri, Visit.class);
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            // A single aggregate column aliased _CNT, read back by that name in onLoadFinished.
            String[] columns = {"COUNT (*) AS _CNT"};
            Collections.addAll(projection.columns, columns);
            // Lower bound is midnight of today in the default time zone, in milliseconds; at 15:20
            // local time the query covers rows from 00:00 onward.
            selection.where("visited_at>= ?", new Long[]{new DateTime().withTimeAtStartOfDay().getMillis()});
            Context context = fragment.requireContext();
            return new CursorQueryLoader<>(context,
                    new QueryParams(modelUri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list), new ResultFunction(Functions.identity()));
        }

        @Override
        public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // A COUNT query yields exactly one row, so a cursor with no first row is treated as an
            // illegal state.
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("This loader should never return empty data" + loader);
            }
            Integer unsentCount = CursorReader.getIntOrNull(cursor, "_CNT");
            // A count of 0 leaves the state untouched, so the snackbar can still appear once a
            // nearby location arrives.
            if (unsentCount.intValue() > 0) {
                LogActivityFragment fragment = LogActivityFragment.this;
                BaseTransientBottomBar currentSnackbar = fragment.snackbar;
                if (currentSnackbar != null) {
                    boolean isCurrent;
                    isCurrent = currentSnackbar.isShown();
                    if (isCurrent) {
                        BaseTransientBottomBar shownSnackbar = fragment.snackbar;
                        // A snackbar currently showing is dismissed and marked dismissed so it
                        // never appears later.
                        fragment.dismissed = true;
                        // dismiss() is a programmatic dismissal, which the snackbar callback does
                        // not turn into dismissed = true, so the flag is set just above.
                        shownSnackbar.dismiss();
                        return;
                    }
                }
                // When the snackbar is null or hidden, the flag alone keeps showSnackbarIfNearby
                // from ever showing it.
                fragment.dismissed = true;
            }
        }

        @Override
        public final void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
