/*
 * Starts eight loaders when the activity is created, and each one fills one part of a shared
 * CollaborationData. Most of them query the content provider for the record named by the intent
 * uri in the fragment arguments: its permissions, participations, participation requests and
 * owner. The other loaders fetch users and two name maps. After every finished load the data is
 * posted on the shared bus, but only once every field is set. While the fragment is resumed it is
 * also registered on that bus, so its producer can give the complete data to subscribers that
 * register later.
 */
package app.participation;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.User;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import account.QueryParams;
import app.agenda.Builders;
import app.enums.ActorType;
import com.squareup.otto.Produce;
import cursors.SortOrder;
import com.google.common.base.Functions;
import optional.Optional;
import androidx.loader.content.Loader;
import loaders.QueryLoader;
import loaders.CursorQueryLoader;
import app.adapters.DispatchFunction;
import binding.ModelBinding;
import org.chalup.microorm.MicroOrm;
import provider.uris.CurrentUserTable;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;
import brirotec.SharedInstances;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class CollaborationFragment extends IntentFragment {

    /**
     * Written by every loader callback. Each callback overwrites only its own field, so a reload
     * replaces that field and posts the whole bundle again, because the other fields stay
     * non-null.
     */
    public final CollaborationData data2 = new CollaborationData();

    /**
     * Rebuilds the intent from the fragment arguments and takes its data uri. The permissions,
     * collaborators, request and owner loaders derive their queries from this uri.
     */
    public static Uri getUri(Bundle arguments) {
        return BaseActivity.argumentsToIntent(arguments).getData();
    }

    /**
     * Each loader object below is also its own callback, because onActivityCreated passes it to
     * initLoader in both roles.
     */
    public final PermissionsLoader permissionsLoader = new PermissionsLoader();

    public final CollaboratorsLoader collaboratorsLoader = new CollaboratorsLoader();

    public final ActiveUsersLoader activeUsersLoader = new ActiveUsersLoader();

    public final PendingRequestsLoader pendingRequestsLoader = new PendingRequestsLoader();

    public final RequestsLoader requestsLoader = new RequestsLoader();

    public final OwnerIdLoader ownerIdLoader = new OwnerIdLoader();

    public final ContactNamesLoader contactNamesLoader = new ContactNamesLoader();

    public final CompanyNamesLoader companyNamesLoader = new CompanyNamesLoader();

    /**
     * Runs after every load. Loads can finish in any order, so the first post happens only when
     * the last of the eight completes, and each later reload posts the updated data again.
     */
    public static void postIfComplete(CollaborationFragment fragment) {
        final CollaborationData d = fragment.data2;
        if(d.isReady()) {
            SharedInstances.instance.post(d);
        }
    }

    /**
     * The bus asks this producer for a value when a subscriber registers while this fragment is
     * registered. It returns null until isReady holds, so no half-filled bundle is produced.
     */
    @Produce
    public CollaborationData produceData() {
        final CollaborationData d = data2;
        return !d.isReady() ? null : d;
    }

    /**
     * Loads the parent record's requests that are still pending and were made by someone other
     * than the current user.
     */
    private final class PendingRequestsLoader extends ResettingLoader {

        PendingRequestsLoader() {
            super(3);
        }

        @Override
        public final Loader<List<ParticipationRequest>> createLoader(Context context, Bundle args) {
            final Uri parentUri = getUri(args);
            final Uri contentUri = ProviderContract.ParticipationRequests.CONTENT_URI;
            final Uri uri = ProviderContract.uriFor(parentUri, ParticipationRequest.class);
            final ArrayList list = new ArrayList<>();
            list.add(contentUri); // the provider tells of a change under the table's uri
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            // Each where call adds one clause with its own argument array: not deleted, status
            // equal to the pending code, and requester different from the current user.
            selection.where("deleted_flag=?", new Integer[]{0});
            selection.where("status=?", new String[]{ProviderContract.RequestStatus.PENDING.getCode()});
            // The current user's id is read from the cache when the loader is created and stays in
            // the selection for that loader.
            selection.where("requester_id<> ?", new Long[]{CachedValues.currentUser.get().get().id});
            final MicroOrm orm = ModelRegistry.adapters;
            final ModelBinding mapper = DispatchFunction.newBinding(orm, orm, ParticipationRequest.class);
            // The binding maps each row to a ParticipationRequest, and RowListFunction collects
            // the mapped rows into the list that onLoadFinished receives.
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list), new RowListFunction(mapper))
                    .buildFor(context);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final CollaborationFragment fragment = CollaborationFragment.this;
            // Unchecked cast; the list holds the ParticipationRequest objects produced by the
            // binding above.
            fragment.data2.pendingRequests = (List) data;
            postIfComplete(fragment);
        }
    }

    /**
     * Loads the current user's own requests on the parent record, taking every status except
     * approved.
     */
    private final class RequestsLoader extends ResettingLoader {

        RequestsLoader() {
            super(4);
        }

        @Override
        public final Loader<List<ParticipationRequest>> createLoader(Context context, Bundle args) {
            final Uri parentUri = getUri(args);
            final Uri contentUri = ProviderContract.ParticipationRequests.CONTENT_URI;
            final Uri uri = ProviderContract.uriFor(parentUri, ParticipationRequest.class);
            final ArrayList list = new ArrayList<>();
            list.add(contentUri); // the provider tells of a change under the table's uri
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            selection.where("deleted_flag=?", new Integer[]{0});
            // Unlike the pending loader's exact match, this clause keeps any status other than the
            // approved code, so pending requests and requests in any other non-approved status
            // both appear.
            selection.where("status<> ?", new String[]{ProviderContract.RequestStatus.APPROVED.getCode()});
            selection.where("requester_id=?", new Long[]{CachedValues.currentUser.get().get().id});
            final MicroOrm orm = ModelRegistry.adapters;
            final ModelBinding mapper = DispatchFunction.newBinding(orm, orm, ParticipationRequest.class);
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list), new RowListFunction(mapper))
                    .buildFor(context);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final CollaborationFragment fragment = CollaborationFragment.this;
            fragment.data2.requests = (List) data;
            postIfComplete(fragment);
        }
    }
    /**
     * Queries the permissions uri of the parent record and reduces the raw cursor to the two
     * permission flags.
     */
    private final class PermissionsLoader extends ResettingLoader {

        PermissionsLoader() {
            super(9);
        }

        @Override
        public final Loader<Cursor> createLoader(Context context, Bundle args) {
            final Uri uri = PermissionsUris.permissionsUriFor(getUri(args));
            final ArrayList list = new ArrayList<>();
            final QueryBuilder query = new QueryBuilder(uri);
            // Functions.identity passes the cursor through unchanged, so onLoadFinished receives
            // the Cursor itself.
            return new CursorQueryLoader<>(context, query.build(), ImmutableList.copyOf(list), Functions.identity());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final Cursor cursor = (Cursor) data;
            final CollaborationFragment fragment = CollaborationFragment.this;
            // The record id is the last path segment of the arguments uri. ContentUris.parseId
            // throws if that segment is not a number.
            final long id = ContentUris.parseId(getUri(fragment.getArguments()));
            final CollaborationData result = fragment.data2;
            // One load sets both canUpdate and canTransfer, so this callback satisfies two of the
            // isReady checks at once.
            result.canUpdate = PermissionsCursor.checkById(cursor, id, PermissionAction.UPDATE);
            result.canTransfer = PermissionsCursor.checkById(cursor, id, PermissionAction.TRANSFER);
            postIfComplete(fragment);
        }
    }

    /**
     * Loads every non-deleted participation of the parent record, with no filter on status or
     * user.
     */
    private final class CollaboratorsLoader extends ResettingLoader {

        CollaboratorsLoader() {
            super(1);
        }

        @Override
        public final Loader<List<Participation>> createLoader(Context context, Bundle args) {
            final Uri parentUri = getUri(args);
            final Uri contentUri = ProviderContract.Participations.CONTENT_URI;
            final Uri uri = ProviderContract.uriFor(parentUri, Participation.class);
            final ArrayList list = new ArrayList<>();
            list.add(contentUri); // the provider tells of a change under the table's uri
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            selection.where("deleted_flag=?", new Integer[]{0});
            final MicroOrm orm = ModelRegistry.adapters;
            final ModelBinding mapper = DispatchFunction.newBinding(orm, orm, Participation.class);
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list), new RowListFunction(mapper))
                    .buildFor(context);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final CollaborationFragment fragment = CollaborationFragment.this;
            fragment.data2.collaborators = (List) data;
            postIfComplete(fragment);
        }
    }

    /**
     * Loads people and integrations in both active and deactivated status, then indexes them into
     * usersById for the lookups in ParticipantFunction and ParticipantPredicate.
     */
    private final class ActiveUsersLoader extends ResettingLoader {

        ActiveUsersLoader() {
            super(2);
        }

        @Override
        public final Loader<List<User>> createLoader(Context context, Bundle args) {
            // Including deactivated users lets a deactivated collaborator still resolve to a User.
            // The adapter then shows that user in the secondary text colour.
            final Uri uri = CurrentUserTable.uriFor(EnumSet.of(CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED),
                    EnumSet.of(ActorType.PERSON, ActorType.INTEGRATION), null);
            final ArrayList list = new ArrayList<>();
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            selection.where("deleted=?", new Integer[]{0});
            final MicroOrm orm = ModelRegistry.adapters;
            final ModelBinding mapper = DispatchFunction.newBinding(orm, orm, User.class);
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list), new RowListFunction(mapper))
                    .buildFor(context);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final List users = (List) data;
            final CollaborationFragment fragment = CollaborationFragment.this;
            // Maps.uniqueIndex builds the map from the key that RowTypes.TERTIARY gives each user.
            // It throws IllegalArgumentException when two users give the same key, and the
            // resulting ImmutableMap does not accept null keys.
            fragment.data2.usersById = Maps.uniqueIndex(users, RowTypes.TERTIARY);
            // currentUser comes from the cache rather than a query, and it is set in the same
            // callback as the users map.
            fragment.data2.currentUser = CachedValues.currentUser.get().get();
            postIfComplete(fragment);
        }
    }

    /**
     * Starts all eight loaders. The first six receive the fragment arguments, while the two name
     * loaders receive null because their createLoader ignores the bundle.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        permissionsLoader.initLoader(this, getArguments(), permissionsLoader);
        collaboratorsLoader.initLoader(this, getArguments(), collaboratorsLoader);
        activeUsersLoader.initLoader(this, getArguments(), activeUsersLoader);
        pendingRequestsLoader.initLoader(this, getArguments(), pendingRequestsLoader);
        requestsLoader.initLoader(this, getArguments(), requestsLoader);
        ownerIdLoader.initLoader(this, getArguments(), ownerIdLoader);
        contactNamesLoader.initLoader(this, null, contactNamesLoader);
        companyNamesLoader.initLoader(this, null, companyNamesLoader);
    }

    /**
     * Reads the owner column of the parent record. The column name depends on the record's MIME
     * type as reported by the content resolver.
     */
    private final class OwnerIdLoader extends ResettingLoader {

        OwnerIdLoader() {
            super(6);
        }

        @Override
        public final Loader<Optional<Long>> createLoader(Context context, Bundle args) {
            final Uri uri = getUri(args);
            // If getType returns null, the string switch below throws NullPointerException. Any
            // type other than the three listed cases throws IllegalArgumentException with the uri
            // in the message.
            final String type = getActivity().getContentResolver().getType(uri);
            String ownerIdField = "user_id";
            // Deals and contacts keep the default user_id column, and leads use owner_id instead.
            switch (type) {
                case "vnd.android.cursor.item/vnd.pipejump.deals":
                case "vnd.android.cursor.item/vnd.pipejump.contacts":
                    break;
                case "vnd.android.cursor.item/vnd.pipejump.leads":
                    ownerIdField = "owner_id";
                    break;
                default:
                    throw new IllegalArgumentException(Builders.buildMessage(uri, "Unexpected uri: "));
            }
            final ArrayList list = new ArrayList<>();
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            // Only the owner column is projected. The row function is built from a SortOrder on
            // that same column, and buildOptionalFor wraps the result in an Optional.
            Collections.addAll(projection.columns, ownerIdField);
            final SortOrder column = new SortOrder(ownerIdField, 2);
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list), new RowListFunction(column))
                    .withRowType(RowTypes.SECONDARY)
                    .buildOptionalFor(context);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final Optional result = (Optional) data;
            final CollaborationFragment fragment = CollaborationFragment.this;
            // The owner id is unwrapped into a boxed Long. CollaboratorsFragment later compares it
            // with the current user's id.
            fragment.data2.ownerId = (Long) result.get();
            postIfComplete(fragment);
        }
    }

    /**
     * Fills contactNames from a TeamNamesLoader. The loader bundle plays no part.
     */
    private final class ContactNamesLoader extends ResettingLoader {

        ContactNamesLoader() {
            super(7);
        }

        @Override
        public final Loader<Map<Long, String>> createLoader(Context context, Bundle args) {
            return new TeamNamesLoader(getActivity());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final CollaborationFragment fragment = CollaborationFragment.this;
            // Unchecked cast to the Map<Long, String> declared by createLoader.
            fragment.data2.contactNames = (Map) data;
            postIfComplete(fragment);
        }
    }

    /**
     * Fills companyNames from an UploadUrlLoader. Like the contact names loader, it takes no
     * arguments.
     */
    private final class CompanyNamesLoader extends ResettingLoader {

        CompanyNamesLoader() {
            super(8);
        }

        @Override
        public final Loader<Map<Long, String>> createLoader(Context context, Bundle args) {
            return new UploadUrlLoader(getActivity());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            final CollaborationFragment fragment = CollaborationFragment.this;
            fragment.data2.companyNames = (Map) data;
            postIfComplete(fragment);
        }
    }

    /**
     * The fragment is registered only between onResume and onPause, so the producer answers
     * subscribers only while it is resumed, and the bus holds no reference to a paused fragment.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SharedInstances.instance.register(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedInstances.instance.unregister(this);
    }
}
