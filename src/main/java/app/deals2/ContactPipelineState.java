/*
 * Answers the pipeline checks for one contact by querying the content provider. The contact's
 * pipeline stages are loaded lazily, at most once, by the memoized PipelineStageLoader. The loader
 * collects the stage ids of non-deleted deals that reference the contact. For a non-prospect
 * contact with a root entity, it also adds deals linked through DealContacts under that root
 * entity, then maps the ids to stage info. hasPipelineStages, hasCustomerStage and
 * hasProspectStage all read that one cached list. hasAssociatedDeals first needs the list to be
 * non-empty, then runs its own two queries.
 */
package app.deals2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.agenda.Builders;

import app.filtering.loaders.FilterPredicate;

import com.selratia.base.api.model.Account2;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Predicates;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import contacts2.DealEvent;

import cursors.SafeCursor;
import cursors.SortOrder;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import app.helpers.ArrayUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ContactPipelineState implements DealEvent.PipelineChecks {
    public final ContentResolver contentResolver;
    public final long contactId;
    public final boolean isProspect;
    public final Long rootEntityId;
    /**
     * Suppliers.memoize runs the loader's queries on the first get() only, on the calling thread.
     * Every later call returns the same list, so provider changes made after that first call are
     * not seen by this object.
     */
    public final Supplier<List<PipelineStageInfo>> pipelineStages = Suppliers.memoize(new PipelineStageLoader());

    /**
     * rootEntityId copies a nullable Long, and a null value turns off the loader's DealContacts
     * branch for non-prospect contacts.
     */
    public ContactPipelineState(Account2 contact, ContentResolver cr) {
        contactId = contact.getId();
        isProspect = contact.isOrganisation;
        rootEntityId = contact.contactId;
        contentResolver = cr;
    }

    @Override
    public final boolean hasPipelineStages() {
        // The first call of any stage check triggers the loader's queries.
        return !pipelineStages.get().isEmpty();
    }

    @Override
    public final boolean hasCustomerStage() {
        // True when any loaded stage matches FilterPredicate(17); false when the contact has no
        // stages.
        return ArrayUtils.findFirstOrAbsent(pipelineStages.get(), new FilterPredicate(17)).isPresent();
    }

    /**
     * Returns true only for a prospect that has stages, at least one contacts row and at least one
     * matching deal. The contacts row must have this contact_id, a non-null customer_status, a
     * null prospect_status and deleted_flag 0. The deal must not be deleted and must carry one of
     * those rows' ids in deal_account_id.
     */
    @Override
    public final boolean hasAssociatedDeals() {
        boolean z = false;
        Integer notDeleted = 0;
        // hasPipelineStages is checked second, so non-prospects never load stages here. When no
        // stages exist, the method returns false without running either query.
        if (isProspect && hasPipelineStages()) {
            Uri contactsUri = ProviderContract.ContactUris.CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, "id");
            selection.where("contact_id=?", new Long[]{contactId});
            selection.where("customer_status IS NOT NULL");
            selection.where("prospect_status IS NULL");
            selection.where("deleted_flag=?", new Integer[]{notDeleted});
            ContentResolver contentResolver = this.contentResolver;
            SafeCursor cursor;
            try {
                // the query may throw RemoteException without declaring it
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor query = new QueryExecutor(1, contentResolver).query(contactsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                cursor = new SafeCursor(query);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // The contacts rows' id values, for example [5, 9], become the deal_account_id IN list
            // for the count query below.
            List list = cursor.transform(new SortOrder("id", 2)).toList();
            // When no contacts row matches, the result stays false and the deals count query is
            // skipped.
            if (!list.isEmpty()) {
                QueryBuilder where2 = new QueryBuilder(ProviderContract.BookingInsertUri.RAW_CONTENT_URI);
                where2.whereIn("deal_account_id", list);
                Integer[] deletedArgs = {notDeleted};
                where2.selection.where("deleted_flag=?", deletedArgs);
                // Any count above zero is enough; the exact number of deals is not used.
                if (CursorHelpers.countRows(contentResolver, where2) > 0) {
                    z = true;
                }
            }
            return z;
        }
        return false;
    }

    @Override
    public final boolean hasProspectStage() {
        // True when any loaded stage matches FilterPredicate(16); false when the contact has no
        // stages.
        return ArrayUtils.findFirstOrAbsent(pipelineStages.get(), new FilterPredicate(16)).isPresent();
    }

    public final class PipelineStageLoader implements Supplier {
        @Override
        public final Object get() {
            Uri dealsUri = ProviderContract.BookingInsertUri.RAW_CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, "pipeline_stage_id");
            StringBuilder builder = new StringBuilder();
            ContactPipelineState state = ContactPipelineState.this;
            // Matches deals where this contact id equals either deal_account_id or root_entity_id.
            selection.where(Builders.buildInClause(builder, state.contactId, " IN (deal_account_id, root_entity_id)"));
            selection.where("deleted_flag=?", new Integer[]{0});
            ContentResolver contentResolver = state.contentResolver;
            SafeCursor cursor;
            try {
                // the query may throw RemoteException without declaring it
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor query = new QueryExecutor(1, contentResolver).query(dealsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                cursor = new SafeCursor(query);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Collecting into a Set removes repeated stage ids, since several deals can share one
            // stage.
            Set set = cursor.transform(new SortOrder("pipeline_stage_id", 2)).toSet();
            // Only non-prospect contacts with a root entity id get the second lookup. Prospects,
            // or contacts whose rootEntityId is null, use the first query's ids alone.
            if (!state.isProspect) {
                Long l = state.rootEntityId;
                if (l != null) {
                    Uri contactDealsUri = ProviderContract.DealContacts.CONTENT_URI;
                    SelectionBuilder selection2 = new SelectionBuilder();
                    ProjectionBuilder projection2 = new ProjectionBuilder();
                    Collections.addAll(projection2.columns, "deal_id");
                    selection2.where("contact_id=?", new Long[]{state.contactId});
                    selection2.where("deleted_flag=?", new Integer[]{0});
                    SafeCursor dealCursor;
                    try {
                        // the query may throw RemoteException without declaring it
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor query = new QueryExecutor(1, contentResolver).query(contactDealsUri, projection2.build(), selection2.getSelection(), selection2.getSelectionArgs(), null);
                        dealCursor = new SafeCursor(query);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // The ids of deals linked to this contact via non-deleted DealContacts rows.
                    // The next query narrows them to deals under the same root entity.
                    ImmutableList dealIds = dealCursor.transform(new SortOrder("deal_id", 2)).toList();
                    QueryBuilder where3 = new QueryBuilder(dealsUri);
                    where3.addColumn("pipeline_stage_id");
                    where3.whereIn("id", dealIds);
                    Long[] rootArgs = {l};
                    SelectionBuilder where3Selection = where3.selection;
                    where3Selection.where("root_entity_id=?", rootArgs);
                    where3Selection.where("deleted_flag=?", new Integer[]{0});
                    // Merges both id sets without duplicates. For example, {3, 4} and {4, 7} give
                    // {3, 4, 7}.
                    set = Sets.union(set, where3.perform(contentResolver).transform(new SortOrder("pipeline_stage_id", 2)).toSet());
                }
            }
            // Each stage id is looked up through PipelineStageLookup. Ids that yield null are
            // dropped, so the returned list may be shorter than the id set.
            FluentIterable transform = FluentIterable.from(set).transform(new PipelineStageLookup());
            return transform.filter(Predicates.notNull()).toList();
        }
    }
}
