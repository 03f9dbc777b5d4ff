/*
 * Serves AppointmentScheduleView requests by turning each into a LoaderManager load and passing
 * results to every bound InviteeView. Each request method packs its inputs into a Bundle and
 * starts a loader under its own fixed id with a matching callbacks class. That class's
 * onCreateLoader unpacks the Bundle and builds the loader, and its onLoadFinished hands the data
 * to each listener. Listeners come only from bindPresenter, so results that finish before binding
 * reach no one.
 */
package com.selratia.base.ui.appointments.model;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account.QueryParams;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.loaders.AgendaAppointmentsLoader;
import com.selratia.base.ui.appointments.loaders.ReassignFeatureAvailability;
import com.selratia.base.ui.appointments.loaders.ReassignFeatureLoader;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.selratia.base.util.RowListFunction;

import cursors.SortOrder;

import app.filtering.loaders.FilterDataLoader;
import app.filtering.loaders.FilterOperationsLoader;

import optional.Optional;
import op.ParcelReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import loaders.QueryLoader;

import org.joda.time.DateTime;

import appointments.AppointmentPresenter;
import appointments.AppointmentScheduleView;
import appointments.InviteeView;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class AppointmentsLoaders implements AppointmentScheduleView {

    public final LoaderManager loaderManager;
    public final FragmentActivity activity;
    /**
     * Presenters added by bindPresenter; being a HashSet, a presenter bound twice is notified
     * once.
     */
    public final HashSet<InviteeView> listeners;
    public final ReassignFeatureAvailability dataSource;

    public AppointmentsLoaders(LoaderManager loaderManager, FragmentActivity activity, final ReassignFeatureAvailability dataSource) {
        this.loaderManager = loaderManager;
        this.activity = activity;
        this.listeners = new HashSet<>();
        this.dataSource = dataSource;
    }

    @Override
    public final void reportNonNullInvitees(ImmutableList updatedUris) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("uris", Lists.newArrayList(updatedUris));
        // restartLoader discards any running load under id 1 and starts over with the new uris,
        // whereas initLoader would keep the old loader and ignore the new args.
        loaderManager.restartLoader(1, args, new InvitationsByUrisCallbacks());
    }

    @Override
    public final void showInviteeDelta(ImmutableList addedUris) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("uris", new ArrayList<>(addedUris));
        loaderManager.restartLoader(2, args, new ContextItemsByUrisCallbacks());
    }

    @Override
    public final void showContextItemsForOwner(ImmutableList contextUris, final Long ownerId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("uris", new ArrayList<>(contextUris));
        if (ownerId != null) {
            // The owner id is stored only when non-null; the callbacks test containsKey to turn a
            // missing key back into null.
            args.putLong("appointment_owner_id", ownerId);
        }
        loaderManager.restartLoader(3, args, new ContextItemsByOwnerCallbacks());
    }

    @Override
    public final void showInviteesForOwner(ImmutableList dealUris, final Long ownerId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("deals_uris", new ArrayList<>(dealUris));
        if (ownerId != null) {
            args.putLong("appointment_owner_id", ownerId);
        }
        loaderManager.restartLoader(5, args, new InvitationsByDealsCallbacks());
    }

    @Override
    public final void showAvailability(DateTime time, Optional<Long> optionalAppointmentId) {
        Bundle args = new Bundle();
        args.putLong("appointment_start_at", time.getMillis());
        if (optionalAppointmentId.isPresent()) {
            args.putLong("appointment_local_id", optionalAppointmentId.get().longValue());
        }
        // Uses initLoader, so while loader 6 exists new arguments are ignored; onLoadFinished
        // destroys it so the next call builds a fresh query.
        loaderManager.initLoader(6, args, new AppointmentIdsCallbacks());
    }

    public final class InvitationsByUrisCallbacks implements LoaderManager.LoaderCallbacks<List<Invitation>> {
        @Override
        public final Loader<List<Invitation>> onCreateLoader(int id, Bundle args) {
            ArrayList<Uri> uris = args.getParcelableArrayList("uris");
            AgendaAppointmentsLoader loader = new AgendaAppointmentsLoader(activity);
            // Dependencies are injected through the application component before the uris are set
            // and the loader is returned to LoaderManager.
            BaseApplication.instance.appComponent.inject(loader);
            loader.appointments = uris;
            return loader;
        }

        @Override
        public final void onLoadFinished(final Loader<List<Invitation>> loader, final List<Invitation> data) {
            for (InviteeView listener : listeners) {
                listener.addInvitees(data);
            }
        }

        @Override
        public final void onLoaderReset(final Loader<List<Invitation>> loader) {

        }
    }

    public final class ContextItemsByUrisCallbacks implements LoaderManager.LoaderCallbacks<List<ContextItem>> {
        @Override
        public final Loader<List<ContextItem>> onCreateLoader(int id, Bundle args) {
            ArrayList<Uri> uris = args.getParcelableArrayList("uris");
            return new FilterOperationsLoader(activity, uris);
        }

        @Override
        public final void onLoadFinished(final Loader<List<ContextItem>> loader, final List<ContextItem> data) {
            for (InviteeView listener : listeners) {
                // Uri-based context items go to replaceContextItems, whereas owner-based ones in
                // ContextItemsByOwnerCallbacks go to setContextItems.
                listener.replaceContextItems(data);
            }
        }

        @Override
        public final void onLoaderReset(final Loader<List<ContextItem>> loader) {

        }
    }

    public final class ContextItemsByOwnerCallbacks implements LoaderManager.LoaderCallbacks<List<ContextItem>> {
        @Override
        public final Loader<List<ContextItem>> onCreateLoader(int id, Bundle args) {
            ArrayList<Uri> uris = args.getParcelableArrayList("uris");
            final Long ownerId = args.containsKey("appointment_owner_id")
                ? Long.valueOf(args.getLong("appointment_owner_id"))
                : null
            ;
            // The last FilterDataLoader argument is 1 here and 2 in InvitationsByDealsCallbacks.
            return new FilterDataLoader(uris, activity, ownerId, 1);
        }

        @Override
        public final void onLoadFinished(final Loader<List<ContextItem>> loader, final List<ContextItem> data) {
            for (InviteeView listener : listeners) {
                listener.setContextItems(data);
            }
        }

        @Override
        public final void onLoaderReset(final Loader<List<ContextItem>> loader) {

        }
    }

    public final class InvitationsByDealsCallbacks implements LoaderManager.LoaderCallbacks<List<Invitation>> {
        @Override
        public final Loader<List<Invitation>> onCreateLoader(int id, Bundle args) {
            ArrayList<Uri> dealUris = args.getParcelableArrayList("deals_uris");
            final Long ownerId = args.containsKey("appointment_owner_id")
                ? Long.valueOf(args.getLong("appointment_owner_id"))
                : null
            ;
            return new FilterDataLoader(dealUris, activity, ownerId, 2);
        }

        @Override
        public final void onLoadFinished(final Loader<List<Invitation>> loader, final List<Invitation> data) {
            for (InviteeView listener : listeners) {
                // Invitations loaded for the deals are passed to removeInvitees, not addInvitees.
                listener.removeInvitees(data);
            }
        }

        @Override
        public final void onLoaderReset(final Loader<List<Invitation>> loader) {

        }
    }
    @Override
    public final void bindPresenter(final AppointmentPresenter appointmentPresenter) {
        listeners.add(appointmentPresenter);
    }

    @Override
    public final void showLoading() {
        // Every call restarts loader 4, recomputing reassign availability from dataSource.
        loaderManager.restartLoader(4, null, new BooleanCallbacks());
    }

    public final class BooleanCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {
        @Override
        public final Loader<Boolean> onCreateLoader(int id, Bundle args) {
            return new ReassignFeatureLoader(activity, dataSource);
        }

        @Override
        public final void onLoadFinished(final Loader<Boolean> loader, final Boolean data) {
            for (InviteeView listener : listeners) {
                // The Boolean from ReassignFeatureLoader is passed through unchanged.
                listener.setReassignAvailable(data);
            }
        }

        @Override
        public final void onLoaderReset(final Loader<Boolean> loader) {

        }
    }

    public final class AppointmentIdsCallbacks implements LoaderManager.LoaderCallbacks<List<Long>> {
        @Override
        public final Loader<List<Long>> onCreateLoader(int id, Bundle args) {
            // showAvailability sets this key on every call, so the value here is the requested
            // time in milliseconds.
            long startAt = args.getLong("appointment_start_at");
            Uri uri = ProviderContract.AppointmentUris.ID_LIST_URI;

            List<Long> emptyList = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            selectionBuilder.appendWithArgs("user_id =? ", new Long[]{SessionPreferences.getCurrentUserId()});
            selectionBuilder.append(ParcelReader.formatMessage(startAt, "start_at <= "));
            // Together with the start_at bound, this keeps rows of the current user still running
            // at startAt; e.g. startAt 1000 excludes an appointment that ended at 999.
            selectionBuilder.append("end_at >= " + startAt);
            if (args.containsKey("appointment_local_id")) {
                long appointmentId = args.getLong("appointment_local_id");
                // Leaves out the appointment whose local id was passed, so it is not counted among
                // the matches.
                selectionBuilder.append("_id!=" + appointmentId);
            }
            SortOrder order = new SortOrder("id", 2);
            QueryParams params = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(),
                selectionBuilder.getSelectionArgs(), null, 9);
            return new QueryLoader<>(params, ImmutableList.copyOf(emptyList), new RowListFunction(order))
                .createLoader(activity);
        }

        @Override
        public final void onLoadFinished(final Loader<List<Long>> loader, final List<Long> data) {
            // Destroying loader 6 after the first result lets the next showAvailability, which
            // uses initLoader, build a new query with its new arguments.
            loaderManager.destroyLoader(6);
            for (InviteeView listener : listeners) {
                // Listeners receive true when no other appointment of the current user covers the
                // requested time.
                listener.onOwnerSelectionChanged(data.isEmpty());
            }
        }

        @Override
        public final void onLoaderReset(final Loader<List<Long>> loader) {

        }
    }
}
