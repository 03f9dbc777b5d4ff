/*
 * Shows a list of calls for the URI passed in the "arg_uri" argument and acts on taps and context
 * actions on its rows. Two loaders feed it. Loader 1 starts in onCreate, queries the permissions
 * URI for calls and keeps the cursor in optionalCursor. Loader 0 starts in onActivityCreated, once
 * the adapter and empty view exist, and queries the current user's calls, newest first, into the
 * adapter. The empty view is built in onViewCreated and is registered on resume and unregistered
 * on pause.
 */
package com.selratia.base.ui.voice;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.GatheringReports;
import checks.Preconditions;
import com.selratia.base.R;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Supplier;
import com.selratia.base.util.ResultFunction;
import app.contacts.dialog.ContactAction;
import app.contacts.dialog.PhoneActionLauncher;
import loaders.CursorQueryLoader;
import app.ui.main.LongRunningOperationToolbar;
import app.document.AttachableType;
import app.analytics.events.ScreenEvent;
import injection.ActivityComponent;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import optional.Absent;
import optional.Optional;
import app.cursors.IdentityCursorMapper;
import com.google.common.base.Strings;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.agenda.Builders;

import java.util.ArrayList;

public class CallsListFragment extends HiltArgumentsFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Created in onViewCreated and attached as the list adapter in onActivityCreated. Results from
     * loader 0 go in through swapCursor.
     */
    public CallsAdapter adapter;
    public LongRunningOperationToolbar emptyView;
    public PhoneActionLauncher actionHandler;
    public ActivityComponent callsRecorder;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader ids are fixed: 0 is the call list and 1 the permissions cursor. Any other id
        // throws, here and in both result callbacks.
        switch(id) {
            case 0: {
                // Loading is shown as soon as the call query is built. It is cleared for id 0 in
                // onLoadFinished or onLoaderReset.
                emptyView.setLoading(true);
                // Every call-list load adds mark_as_read=true to the calls URI from the arguments.
                Uri androidOsUri = UriQueryUtils.appendParameter(callsUri, "mark_as_read", "true");
                ArrayList observedUris = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // The contact and lead content URIs are passed to the loader as extra URIs to
                // observe alongside the query.
                observedUris.add(ProviderContract.ContactUris.CONTENT_URI);
                observedUris.add(ProviderContract.LeadUris2.CONTENT_URI);
                Supplier<SessionPreferences> sessionPreferencesSupplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                // Rows are limited to the signed-in user through a bound user_id argument.
                selectionBuilder.where("user_id=?", new Long[] { SessionPreferences.getCurrentUserId() });

                // Sorting by timestamp DESC puts the newest calls first. Rows pass through
                // IdentityCursorMapper, so the result is used as the Cursor given to the adapter.
                return new CursorQueryLoader<>(getActivity(), new QueryParams(androidOsUri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), "timestamp DESC", 9), com.google.common.collect.ImmutableList.copyOf(observedUris), new ResultFunction(IdentityCursorMapper.INSTANCE));
            }
            case 1: {
                // Loader 1 queries the permissions form of the calls content URI with no
                // selection, no sort order and no extra observed URIs.
                Uri androidOsUri = PermissionsUris.permissionsUriFor(ProviderContract.Calls.CONTENT_URI);
                ArrayList extraUris = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                return new CursorQueryLoader<>(getActivity(), new QueryParams(androidOsUri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(extraUris), new ResultFunction(IdentityCursorMapper.INSTANCE));
            }
            default:
                throw new IllegalArgumentException(Builders.concat("invalid loader id: ", id));
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        switch(loader.getId()) {
            case 0: {
                adapter.swapCursor((Cursor) data);
                emptyView.setLoading(false);
                break;
            }
            case 1: {
                // A null cursor becomes an absent Optional rather than a null field.
                optionalCursor = Optional.ofNullable((Cursor) data);
                break;
            }
            default:
            {
                throw new IllegalArgumentException("invalid loader id: " + loader.getId());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch(loader.getId()) {
            case 0: {
                adapter.swapCursor(null);
                emptyView.setLoading(false);
                break;
            }
            case 1: {
                // On reset the field goes back to Absent, its initial value, so the reset cursor
                // is not kept.
                optionalCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;
                break;
            }
            default:
            {
                throw new IllegalArgumentException("invalid loader id: " + loader.getId());
            }
        }
    }

    public Uri callsUri;

    /**
     * Stays Absent until loader 1 delivers. It is cast through a raw Optional to fit the Cursor
     * type.
     */
    public Optional<Cursor> optionalCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.callsUri = (Uri) this.getArguments().getParcelable("arg_uri");
        if (callsUri == null) {
            getActivity().finish();
        }

        // Screen analytics are sent only on a fresh create, not when the fragment is recreated
        // from saved state.
        if (savedInstanceState == null) {
            ScreenEvent.Screen eventName = ScreenEvent.Screen.Unknown;
            String callsFilter = callsUri.getLastPathSegment();
            // A last path segment of "unmatched" or "all" picks the screen. Any other segment
            // keeps Unknown.
            switch (callsFilter) {
                case "unmatched": {
                    eventName = ScreenEvent.Screen.CallsUnmatched;
                    break;
                }
                case "all": {
                    eventName = ScreenEvent.Screen.CallsAll;
                    break;
                }
            }

            GatheringReports.describeActivity(getActivity(), new ScreenEvent(eventName));
        }

        // Loader 1 can start before the view exists because its result only fills optionalCursor.
        // Loader 0 needs the adapter and empty view, so it waits for onActivityCreated.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.adapter = new CallsAdapter(getActivity(), this);
        FragmentActivity activity = getActivity();
        Integer iconRes = R.drawable.ic_material_call_72dp;
        var contentResolver = getActivity().getContentResolver();
        String callsKind = "";
        // The subtitle is chosen only when the URI's MIME type is the calls directory type. For
        // example, such a URI ending in "unmatched" gives the unmatched subtitle.
        if (Preconditions.equal("vnd.android.cursor.dir/vnd.pipejump.calls", contentResolver.getType(callsUri))) {
            String lastSegment = callsUri.getLastPathSegment();
            switch (lastSegment) {
                case "unmatched": {
                    callsKind = "unmatched";
                    break;
                }
                case "all": {
                    callsKind = "all";
                    break;
                }
            }
        }
        // Stays 0 when the type does not match or the segment is neither value, and 0 is then
        // passed to the empty view as the subtitle.
        int subtitleRes = 0;

        switch (callsKind) {
            case "unmatched": {
                subtitleRes = R.string.empty_unmatched_calls_subtitle;
                break;
            }
            case "all": {
                subtitleRes = R.string.empty_matched_calls_subtitle;
                break;
            }
        }

        // This must exist before onActivityCreated starts loader 0, because onCreateLoader for id
        // 0 calls setLoading on it.
        this.emptyView = new LongRunningOperationToolbar(activity, view, iconRes, R.string.empty_calls_title, subtitleRes);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
        setListAdapter(adapter);
        // Rows get a context menu through registration on the list view.
        registerForContextMenu(getListView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calls_list, container, false);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The cursor positioned at the tapped row is read column by column into a CallTarget.
        var cursor = (Cursor) getListView().getItemAtPosition(position);
        CallTarget callTarget = new CallTarget();
        callTarget.id = CursorHelpers.getLong(cursor, "_id");

        // callable_local_id may be missing from the projection. In that case callableLocalId stays
        // null.
        if (cursor.getColumnIndex("callable_local_id") != -1) {
            callTarget.callableLocalId = CursorHelpers.getLong(cursor, "callable_local_id");
        }
        callTarget.callableType = CursorHelpers.getString(cursor, "callable_type");
        callTarget.phoneNumber = CursorHelpers.getString(cursor, "phone_number");

        // A row whose callable_type is null or empty does nothing on tap. Any other row opens
        // Calls.CONTENT_URI with the row's _id appended.
        if (Strings.isNullOrEmpty(callTarget.callableType)) {
            return;
        }

        Uri uri = ContentUris.withAppendedId(ProviderContract.Calls.CONTENT_URI, callTarget.id);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with register in onResume, so the empty view only listens while
        // the fragment is resumed.
        emptyView.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyView.register();
    }

    /**
     * Builds the URI of the call's linked record only when both the callable type and the local id
     * are known. Otherwise null is passed with the phone number; for example, a set type with no
     * callable_local_id column gives a null URI.
     */
    public void performAction(ContactAction action, CallTarget callTarget) {
        Uri actionUri = null;
        String callTargetName = callTarget.phoneNumber;

        if (callTarget.callableType != null) {
            if (callTarget.callableLocalId != null) {
                actionUri = AttachableType.fromName(callTarget.callableType).uriFor(callTarget.callableLocalId);
            }
        }
        this.actionHandler.performAction(action, callTargetName, actionUri);
    }

    /**
     * Holds the columns read from one call row. callableLocalId may stay null.
     */
    public static final class CallTarget {
        public Long id;
        public Long callableLocalId;
        public String callableType;
        public String phoneNumber;
    }
}
