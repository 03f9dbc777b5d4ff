/*
 * Shows the associated contacts of one deal in a vertical RecyclerView. onCreate derives the deal
 * URI from the arguments, and onViewCreated starts three loaders keyed by id: 1 builds the contact
 * list through AssociatedContactsLoader, 2 loads the Deal itself into the deal field, and 4 keeps
 * a permissions cursor for contacts. The contact callbacks fill the adapter created in
 * onActivityCreated. They also own the set of row ids hidden during an undoable deletion, which
 * DeleteUndoCallback clears before restarting loader 1. A permission-actions subscription runs
 * from onStart until onStop.
 */
package app.deals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.api.model.Deal;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.permissions.PermissionsUris;
import provider.UriRequest;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.deals.AssociatedContact;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import com.selratia.base.util.ResultFunction;

import account.QueryParams;
import ma.DealCallbacks;
import app.onboarding.MultiCallback;
import optional.Absent;
import app.cursors.IdentityCursorMapper;
import optional.Optional;
import loaders.CursorQueryLoader;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class AssociatedContactsFragment extends HiltBaseFragment {

    public AssociatedContactsAdapter adapter;

    public Uri dealUri;

    public Deal deal;
    public PermissionsCache permissions;
    public RecyclerView recyclerView;
    public View emptyView;

    /**
     * Starts absent and is replaced by StageLoaderCallbacks; the cast through the raw Optional
     * type lets the shared Absent instance be stored as an Optional<Cursor>.
     */
    public Optional<Cursor> permissionsCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;

    public boolean canEdit = false;

    /**
     * Holds the permission-actions subscription added in onStart; clearing it in onStop ends that
     * subscription while leaving the container usable on the next start.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ContactsLoaderCallbacks loaderCallbacks;

    /**
     * Loader callbacks for id 1. One instance is stored in loaderCallbacks, and DeleteUndoCallback
     * restarts the loader with the instance captured in its DeleteContext, so the same
     * pending-deletion set stays in use.
     */
    public final class ContactsLoaderCallbacks implements LoaderManager.LoaderCallbacks<AssociatedContactsLoader.LoadResult> {

        // Row ids hidden from the list while their deletion can still be undone.
        public final HashSet pendingDeletionIds = new HashSet();

        @Override
        public Loader<AssociatedContactsLoader.LoadResult> onCreateLoader(int i, Bundle bundle) {
            FragmentActivity activity = AssociatedContactsFragment.this.getActivity();
            Uri uri = AssociatedContactsFragment.this.dealUri;
            HashSet hashSet = this.pendingDeletionIds;
            // The loader copies the set when it is constructed, so ids added or removed later only
            // take effect once loader 1 is restarted.
            return new AssociatedContactsLoader(uri, activity, hashSet);
        }

        @Override
        public void onLoadFinished(Loader<AssociatedContactsLoader.LoadResult> loader, AssociatedContactsLoader.LoadResult loadResult) {
            AssociatedContact primaryContact = loadResult.primaryContact;
            Deal deal = AssociatedContactsFragment.this.deal;
            // The loader returns no primary contact when the deal row or its account contact is
            // missing. In that case, if loader 2 has already delivered a deal, a sales-account
            // entry named after deal.entityName stands in. Whether this happens depends on which
            // loader finishes first, since deal stays null until loader 2 delivers.
            if (primaryContact == null && deal != null) {
                AssociatedContact associatedContact = new AssociatedContact();
                associatedContact.isSalesAccount = true;
                associatedContact.name = deal.entityName;
                primaryContact = associatedContact;
            }
            // The list is shown and the empty view hidden on every delivery, even when the result
            // holds no contacts.
            AssociatedContactsFragment.this.recyclerView.setVisibility(View.VISIBLE);
            AssociatedContactsFragment.this.emptyView.setVisibility(View.GONE);
            AssociatedContactsFragment.this.adapter.primaryContact = primaryContact;
            // The adapter gets its own immutable copy before being told to redraw everything.
            AssociatedContactsFragment.this.adapter.associatedContacts = ImmutableList.copyOf(loadResult.associatedContacts);
            AssociatedContactsFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<AssociatedContactsLoader.LoadResult> loader) {
        }

        /**
         * Holds everything DeleteUndoCallback needs once the snackbar closes: the row id, a
         * content resolver, and the enclosing fragment and callbacks, all captured when the
         * context is created.
         */
        public final class DeleteContext {

            public final long id;

            public final ContentResolver contentResolver;

            final AssociatedContactsFragment fragment = AssociatedContactsFragment.this;

            final ContactsLoaderCallbacks callbacks = ContactsLoaderCallbacks.this;

            public DeleteContext(long id) {
                this.id = id;
                // The resolver is taken now through requireActivity, which throws if the fragment
                // is not attached; holding it lets the final update run even after the fragment
                // has left its activity.
                this.contentResolver = AssociatedContactsFragment.this.requireActivity().getContentResolver();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so the RecyclerView already exists; the adapter also receives
        // this fragment.
        this.adapter = new AssociatedContactsAdapter(getActivity(), this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Uri data = BaseActivity.argumentsToIntent(getArguments()).getData();
        // The deal URI is rebuilt from the Deal model that the parsed request resolves, rather
        // than used as passed; loaders 1 and 2 and the permission subscription all key off this
        // value.
        this.dealUri = UriRequest.parse(data).find(Deal.class).get().model.toUri();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.associated_contacts_tab, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_list);
        FragmentActivity activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.emptyView = inflate.findViewById(R.id.empty);
        this.recyclerView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes a DealCallbacks for this fragment to the permission actions observable for
        // the deal; the subscription is tracked so onStop can cancel it.
        this.subscriptions.add(PermissionsCache.createActionsObservable(this.dealUri).subscribe(new DealCallbacks(10, this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.subscriptions.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.loaderCallbacks = new ContactsLoaderCallbacks();
        // Id 1 must match the id DeleteUndoCallback passes to restartLoader.
        getLoaderManager().initLoader(1, null, this.loaderCallbacks);
        getLoaderManager().initLoader(2, null, new DealLoaderCallbacks());
        getLoaderManager().initLoader(4, null, new StageLoaderCallbacks());
    }

    /**
     * Loads the deal row so the contacts callbacks can fall back to its entity name.
     */
    public final class DealLoaderCallbacks implements LoaderManager.LoaderCallbacks<Optional<Deal>> {

        @Override
        public Loader<Optional<Deal>> onCreateLoader(int i, Bundle bundle) {
            Uri uri = AssociatedContactsFragment.this.dealUri;
            ArrayList arrayList = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            Collections.addAll(projectionBuilder.columns, ModelRegistry.adapters.getProjection(Deal.class));
            // Queries the deal URI with the registry's Deal projection and no selection or sort,
            // turning rows into a Deal through a row-list function over the Deal mapper.
            return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(ModelRegistry.adapters, Deal.class))).using(RowTypes.SECONDARY).build(AssociatedContactsFragment.this.getActivity());
        }

        @Override
        public void onLoadFinished(Loader<Optional<Deal>> loader, Optional<Deal> optional) {
            // An absent result leaves any deal loaded earlier in place.
            if (optional.isPresent()) {
                AssociatedContactsFragment.this.deal = optional.get();
            }
        }

        @Override
        public void onLoaderReset(Loader<Optional<Deal>> loader) {
        }
    }

    /**
     * Keeps a permissions cursor for the contacts content URI; this class only stores the cursor
     * and never reads it.
     */
    public final class StageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            Uri permissionsUri = PermissionsUris.permissionsUriFor(ProviderContract.ContactUris.CONTENT_URI);
            ArrayList arrayList = new ArrayList();
            QueryBuilder queryBuilder = new QueryBuilder(permissionsUri);
            FragmentActivity activity = AssociatedContactsFragment.this.getActivity();
            return new CursorQueryLoader<>(activity, queryBuilder.build(), ImmutableList.copyOf(arrayList), new ResultFunction(IdentityCursorMapper.INSTANCE));
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            AssociatedContactsFragment.this.permissionsCursor = Optional.of(cursor);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // On reset the field drops its reference to the loader's cursor and returns to absent.
            AssociatedContactsFragment.this.permissionsCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;
        }
    }
}
