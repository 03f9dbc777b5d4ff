/*
 * Loads one record through a request's URI, maps it to its model object, and then looks up a
 * strategy for each requested field, keyed by field and model class. Each strategy yields ids of
 * related contacts or deals, and these are paired with the strategy's entity name into one set of
 * keys. The strategies query the content resolver themselves, mostly leaving out rows whose
 * deleted flag is set. State is shared through the static immutable strategy table and the
 * loader's resolver.
 */
package app.relations;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableTable;

import cursors.SafeCursor;
import cursors.SortOrder;

import app.functions.DispatchingAdapter;
import filter.ui.MultiFunction;

import java.util.Collections;
import java.util.List;

import binding.ModelBinding;

import org.chalup.microorm.MicroOrm;

import provider.UriRequest;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

public final class RelatedEntityLoader {

    /**
     * Six entries; each field passed to `loadRelated` must have an entry for the request's model
     * class, because `get` returns null for an unknown pair and the call on it then fails.
     */
    public static final ImmutableTable<NoteEntityField, Class<?>, RelationStrategy> strategies;

    static {
        final ImmutableTable.Builder<NoteEntityField, Class<?>, RelationStrategy> builder = new ImmutableTable.Builder<NoteEntityField, Class<?>, RelationStrategy>();
        builder.put(NoteEntityField.COMPANY, Account2.class, new CompanyContactsStrategy());
        builder.put(NoteEntityField.EMPLOYEES, Account2.class, new EmployeesStrategy());
        builder.put(NoteEntityField.COMPANY, Deal.class, new PrimaryContactStrategy());
        builder.put(NoteEntityField.PERSON, Deal.class, new PersonStrategy());
        builder.put(NoteEntityField.ACTIVE_DEALS, Account2.class, new ActiveDealsStrategy());
        builder.put(NoteEntityField.PRIMARY_CONTACT, Deal.class, new PrimaryContactOfPersonStrategy());
        strategies = builder.build();
    }

    /**
     * Used for the main query and passed to each strategy.
     */
    public final ContentResolver contentResolver;

    /**
     * Lists non-deleted contacts whose `contact_id` is the account's `serverId`, reading only
     * their ids, ordered on id.
     */
    public static final class EmployeesStrategy extends RelationStrategy<Account2> {

        @Override
        public Iterable<Long> queryIds(ContentResolver contentResolver, Account2 contact) {
            final SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            Collections.addAll(projectionBuilder.columns, "id");
            selectionBuilder.where("contact_id=?", new Long[]{contact.serverId});
            selectionBuilder.where("deleted_flag=?", new Integer[]{0});
            final SafeCursor cursor;
            try {
                cursor = new SafeCursor(new ResolverQuery(1, contentResolver).query(ProviderContract.ContactUris.CONTENT_URI,
                        projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
            } catch (RemoteException e) {
                // `queryIds` declares no checked exceptions, so the remote failure is rethrown
                // unchecked.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            return cursor.readAll(new SortOrder("id", 2));
        }

        @Override
        public String getEntityName() {
            return "Contact";
        }
    }

    /**
     * Needs no query: it returns the account's own `contactId` if set, or else an empty list.
     */
    public static final class CompanyContactsStrategy extends RelationStrategy<Account2> {
        @Override
        public String getEntityName() {
            return "Contact";
        }

        @Override
        public Iterable<Long> queryIds(ContentResolver contentResolver, Account2 contact) {
            if (contact.contactId != null) {
                return ImmutableList.of(contact.contactId);
            } else {
                return ImmutableList.of();
            }
        }
    }

    /**
     * Loads the deal's root entity and returns its id only when that contact is an organisation;
     * with no root, or a missing or personal contact, the result is empty.
     */
    public static final class PrimaryContactStrategy extends RelationStrategy<Deal> {

        @Override
        public Iterable<Long> queryIds(ContentResolver contentResolver, Deal deal) {
            Account2 contact = null;
            if (deal.rootEntityId != null) {
                contact = RelatedEntityLoader.loadContact(contentResolver, deal.rootEntityId);
            }
            if (contact != null && contact.isOrganisation) {
                return ImmutableList.of(contact.serverId);
            } else {
                return ImmutableList.of();
            }
        }

        @Override
        public String getEntityName() {
            return "Contact";
        }
    }

    public static final class PersonStrategy extends RelationStrategy<Deal> {

        @Override
        public Iterable<Long> queryIds(ContentResolver contentResolver, Deal deal) {
            // With no separate root, the deal account is loaded and kept only if it is a person.
            // For example, root null and account 7 a person gives [7]. With root 5 and account 7,
            // 7 is returned without any lookup.
            if (deal.rootEntityId == null || deal.dealAccountId == deal.rootEntityId) {
                Account2 contact = RelatedEntityLoader.loadContact(contentResolver, deal.dealAccountId);
                if (contact != null && !contact.isOrganisation) {
                    return ImmutableList.of(contact.serverId);
                } else {
                    return ImmutableList.of();
                }
            }
            return ImmutableList.of(deal.dealAccountId);
        }

        @Override
        public String getEntityName() {
            return "Contact";
        }
    }

    /**
     * Finds deals where the account is either the deal account or the root entity, limited to the
     * stage ids the pipeline repository reports and to rows not deleted.
     */
    public static final class ActiveDealsStrategy extends RelationStrategy<Account2> {
        @Override
        public Iterable<Long> queryIds(ContentResolver contentResolver, Account2 contact) {
            final QueryBuilder builder = new QueryBuilder(ProviderContract.BookingInsertUri.CONTENT_URI);
            builder.selection.where("deal_account_id=? OR root_entity_id=?", new Long[]{contact.serverId, contact.serverId});
            // Stages missing from the repository's list leave their deals out.
            builder.whereIn("pipeline_stage_id", PipelineRepository.getInstance().getStageIds());
            builder.selection.where("deleted_flag=?", new Integer[]{0});
            return builder.query(contentResolver).readAll(new SortOrder("id", 2));
        }

        @Override
        public String getEntityName() {
            return "Deal";
        }
    }

    /**
     * Returns the deal account id unconditionally, without checking the contact's kind or
     * existence.
     */
    public static final class PrimaryContactOfPersonStrategy extends RelationStrategy<Deal> {

        @Override
        public Iterable<Long> queryIds(ContentResolver contentResolver, Deal deal) {
            return ImmutableList.of(deal.dealAccountId);
        }

        @Override
        public String getEntityName() {
            return "Contact";
        }
    }

    public RelatedEntityLoader(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Returns the first non-deleted contact with this id bound as an `Account2`, or null when
     * there is none.
     */
    public static Account2 loadContact(ContentResolver contentResolver, long serverId) {
        final QueryBuilder builder = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
        builder.selection.where("id=?", new Long[]{serverId});
        builder.selection.where("deleted_flag=?", new Integer[]{0});
        return (builder.query(contentResolver))
                .firstOrDefault(new ModelBinding<>(ModelRegistry.adapters, Account2.class), null);
    }

    // Loads the requested entity and, for each field, the ids of the entities related to it.
    public ImmutableSet<EntityKey> loadRelated(List<NoteEntityField> fields, UriRequest request) {
        final Uri uri = request.getUri();
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        final MicroOrm orm = ModelRegistry.adapters;
        // The columns come from the ORM mapping for the model class, so the cursor holds exactly
        // what the mapper needs.
        final String[] projection = orm.getProjection(request.getModelClass());
        Collections.addAll(projectionBuilder.columns, projection);
        // Only the deleted flag is filtered here; which record is read depends on the request's
        // URI.
        selectionBuilder.where("deleted_flag=?", new Integer[] {0});
        final SafeCursor cursor;
        try {
            cursor = new SafeCursor(new ResolverQuery(1, contentResolver).query(uri, projectionBuilder.build(),
                    selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // A null result, for a missing or deleted record, makes the whole result an empty set.
        final Object item = MultiFunction.mapWithCursor(orm, request.getModelClass(), cursor, null);
        if (item != null) {
            // The result is one set of keys (id and entity name) over all fields, so a key that
            // two fields give counts once.
            return FluentIterable.from(fields).transformAndConcat(field -> {
                // The model class must be exactly `Account2` or `Deal` for a strategy to be found.
                final RelationStrategy strategy = strategies.get(field, request.getModelClass());
                final Iterable<Long> relatedIds = strategy.queryIds(contentResolver, item);
                return FluentIterable.from(relatedIds).transform(new DispatchingAdapter(19, strategy));
            }).toSet();
        } else {
            return ImmutableSet.of();
        }
    }

    /**
     * `T` is the model type loaded by `loadRelated`, and `getEntityName` supplies the name paired
     * with each returned id.
     */
    public abstract static class RelationStrategy<T> {
        public abstract Iterable<Long> queryIds(ContentResolver contentResolver, T related);

        public abstract String getEntityName();
    }
}
