/*
 * loadInBackground builds the data behind the associated-contacts list for one deal. It reads the
 * deal row first; if none exists, the result is empty. Otherwise it takes the deal's account
 * contact as the primary contact and gathers the ids of other contacts linked through
 * deal_contacts, plus the deal's root entity. It then loads those contacts sorted by name, leaving
 * out the row ids given at construction. Each contact or link query skips rows whose deleted_flag
 * is set.
 */
package app.deals;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.deals.AssociatedContact;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriObserverLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.analytics.GatheringReports;
import app.analytics.events.ErrorReport;
import app.onboarding.MultiCallback;
import checks.Preconditions;
import com.google.common.base.Joiner;
import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AssociatedContactsLoader extends UriObserverLoader {

    /**
     * Projections and mappers are resolved from the registry once and shared by every load.
     */
    public static final String[] DEAL_PROJECTION = ModelRegistry.adapters.getProjection(Deal.class);

    public static final MultiCallback DEAL_MAPPER = new MultiCallback(ModelRegistry.adapters, Deal.class);

    public static final String[] CONTACT_PROJECTION = ModelRegistry.adapters.getProjection(AssociatedContact.class);

    public static final MultiCallback CONTACT_MAPPER = new MultiCallback(ModelRegistry.adapters, AssociatedContact.class);

    public final Uri dealUri;

    // Row ids left out of the result.
    public final ImmutableSet<Long> excludedIds;

    public static final class LoadResult {

        public final AssociatedContact primaryContact;

        public final ImmutableList<AssociatedContact> associatedContacts;

        public LoadResult(AssociatedContact associatedContact, ImmutableList<AssociatedContact> immutableList) {
            this.primaryContact = associatedContact;
            this.associatedContacts = immutableList;
        }
    }

    public AssociatedContactsLoader(Uri uri, FragmentActivity fragmentActivity, HashSet hashSet) {
        // The contacts and deal-contacts URIs passed up are the tables loadInBackground queries.
        super(fragmentActivity, ProviderContract.ContactUris.CONTENT_URI, ProviderContract.BookingInsertUri.CONTENT_URI, ProviderContract.DealContacts.CONTENT_URI);
        Preconditions.checkNotNull(uri, "deal uri can't be null");
        // Copied into an immutable snapshot, so later changes to the caller's set do not reach
        // this load.
        this.excludedIds = ImmutableSet.copyOf(hashSet);
        this.dealUri = uri;
    }

    @Override
    public final Object loadInBackground() {
        Uri uri = this.dealUri;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.projection(DEAL_PROJECTION);
        Context context = getContext();
        // Takes the first deal row mapped to a Deal, or null when the URI matches nothing.
        Deal deal = (Deal) queryBuilder.load(context).getFirst(DEAL_MAPPER, null);
        LoadResult loadResult;
        if (deal == null) {
            // With no deal there is no primary contact and no list; the fragment may then
            // substitute a placeholder.
            loadResult = new LoadResult(null, ImmutableList.of());
        } else {
            Uri contactsUri = ProviderContract.ContactUris.CONTENT_URI;
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            Collections.addAll(projectionBuilder.columns, CONTACT_PROJECTION);
            // The primary contact is the contacts row whose id equals the deal's account id.
            selectionBuilder.add("id=?", new Long[]{deal.dealAccountId});
            selectionBuilder.add("deleted_flag=?", new Integer[]{0});
            ContentResolver contentResolver = context.getContentResolver();
            SafeCursor safeCursor;
            try {
                Cursor cursor = new QueryExecutor(1, contentResolver).query(contactsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                safeCursor = new SafeCursor(cursor);
            } catch (Exception e) {
                // The provider may surface a RemoteException through the query.
                if (e instanceof RemoteException) {
                    // RemoteException is checked, so it is wrapped; unchecked exceptions are
                    // rethrown as they are.
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                throw (RuntimeException) e;
            }
            // Null when the account contact is missing or soft-deleted.
            AssociatedContact associatedContact = (AssociatedContact) safeCursor.getFirst(CONTACT_MAPPER, null);
            Uri dealContactsUri = ProviderContract.DealContacts.CONTENT_URI;
            SelectionBuilder selectionBuilder2 = new SelectionBuilder();
            ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
            Collections.addAll(projectionBuilder2.columns, "contact_id");
            // Link rows are matched on the deal's server id, and the account itself is excluded
            // because it already fills the primary slot.
            selectionBuilder2.add("deal_id=?", new Long[]{deal.serverId});
            selectionBuilder2.add("contact_id<>?", new Long[]{deal.dealAccountId});
            selectionBuilder2.add("deleted_flag=?", new Integer[]{0});
            ContentResolver contentResolver2 = context.getContentResolver();
            SafeCursor safeCursor2;
            try {
                Cursor cursor = new QueryExecutor(1, contentResolver2).query(dealContactsUri, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null);
                safeCursor2 = new SafeCursor(cursor);
            } catch (Exception e) {
                if (e instanceof RemoteException) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                throw (RuntimeException) e;
            }
            // Reduces the contact_id column to a set, so a contact linked twice appears once.
            Set contactIds = safeCursor2.transform(new SortOrder("contact_id", 2)).toSet();
            Long rootEntityId = deal.rootEntityId;
            if (rootEntityId != null) {
                // The deal's root entity also counts as an associated contact.
                if (deal.dealAccountId != rootEntityId.longValue() && !contactIds.contains(deal.rootEntityId)) {
                    ImmutableSet.Builder builder = new ImmutableSet.Builder();
                    builder.addAll(contactIds);
                    builder.add(deal.rootEntityId);
                    contactIds = builder.build();
                }
            } else {
                // A deal without a root entity is reported as an error event carrying its server
                // id and name, and loading continues with the linked contacts alone.
                ErrorReport.EventType eventType = ErrorReport.EventType.NULL_DEAL_ROOT_ENTITY_ID;
                ImmutableMap details = ImmutableMap.of("id", deal.serverId, "name", deal.name);
                GatheringReports.report(new ErrorReport(eventType, details, null));
            }
            QueryBuilder queryBuilder2 = new QueryBuilder(contactsUri);
            queryBuilder2.projection(CONTACT_PROJECTION);
            // Final query: the collected ids are matched against the contacts id column, and
            // soft-deleted rows are dropped.
            queryBuilder2.whereIn("id", contactIds);
            SelectionBuilder selection = queryBuilder2.selection;
            selection.add("deleted_flag=?", new Integer[]{0});
            // Hidden rows are filtered on _id; excluded ids {12, 15} produce the clause _id NOT IN
            // (12, 15).
            selection.addRaw("_id NOT IN (" + Joiner.on(", ").join(this.excludedIds) + ")");
            // Names sort with the localized collation, so the order follows the device locale.
            queryBuilder2.orderBy = "name COLLATE LOCALIZED";
            ImmutableList contacts = queryBuilder2.query(context.getContentResolver()).transform(CONTACT_MAPPER).toList();
            loadResult = new LoadResult(associatedContact, contacts);
        }
        return loadResult;
    }
}
