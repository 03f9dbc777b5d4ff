/*
 * Serves visits tied to a contact, deal or lead, plus a route that stores a visit together with a
 * primary association given by query parameters. Every insert path first inserts the visit through
 * the content resolver at the visit insert URI. It then parses the returned URI for the local
 * visit id, converts that id to the server id, and writes visit-association rows that point at the
 * visit by that server id. The query path joins visits to their non-deleted associations for the
 * entity named in the URI.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.AbstractList;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.files.downloader.ResourceLinkMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import contentops.BatchOperations2;
import contentops.BatchOperationsBuilder;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import kotlin.jvm.internal.Intrinsics;
import app.adapters.DispatchFunction;
import app.relations.NoteEntityField;
import app.relations.RelatedEntityLoader;
import provider.ChangeUriResolver;
import provider.ModelRegistry;
import provider.UriRequest;
import sql.SqlQuery;
import sql.WhereClauses;

public final class VisitAssociationsStore extends BaseTableHandler {

    public VisitAssociationsStore(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
        // A contact's, deal's or lead's visits: listed through their associations, written with their primary one.
        for (Class<?> visited : new Class<?>[]{Account2.class, Deal.class, Lead2.class}) {
            // For a deal, the route reads as the deal path, the deal's id, then visits; the same
            // shape is registered for each of the three classes.
            register(pathFor(visited).appendIdSegment().appendEntity(Visit.class), new HandlerRegistrations().query(new AssociationQueryHandler()).insert(new VisitInsertHandler()));
        }
        register(pathFor(Visit.class).appendSegment("visit_outcome_for_remote_lead"), new HandlerRegistrations().insert(new PrimaryVisitInsertHandler()));
    }

    /**
     * Inserts a visit and one primary association whose resource_type and resource_id come from
     * the URI's query parameters, then returns the visit's URI rather than the association's.
     */
    public final class PrimaryVisitInsertHandler extends InsertHandler {
        public PrimaryVisitInsertHandler() {
        }

        @Override
        public final Uri insert(Uri uri, ContentValues values) {
            VisitAssociationsStore store = VisitAssociationsStore.this;
            Uri insertUri = ProviderContract.VisitInsertUri.CONTENT_URI;
            ContentResolver resolver = store.contentResolver;
            Uri visitsUri = resolver.insert(insertUri, values);
            UriRequest visitRequest = ProviderTables.modelRegistry.parse(visitsUri);
            // The association refers to the visit by server id, so the local id in the returned
            // URI is mapped through the visits table.
            long id = store.idMapper.toServerId(visitRequest.getId(), "visits");

            ContentInsertBuilder builder = ContentBuilderFactory.create(ProviderContract.PrimaryVisitUri.CONTENT_URI);
            Long visitId = id;
            ContentValues builderValues = builder.values;
            ContentValuesHelper.put(builderValues, visitId, "visit_id");

            Intrinsics.checkNotNullParameter(uri, "<this>");
            String queryParameter = uri.getQueryParameter("resource_type");
            // A missing resource_type or resource_id throws here, after the visit row has already
            // been inserted.
            Intrinsics.checkNotNull(queryParameter);
            ContentValuesHelper.put(builderValues, queryParameter, "resource_type");
            String queryParameter2 = uri.getQueryParameter("resource_id");
            Intrinsics.checkNotNull(queryParameter2);
            // resource_id is parsed as an int and stored without id mapping; text that is not a
            // number, or is beyond int range, throws NumberFormatException.
            ContentValuesHelper.put(builderValues, Integer.parseInt(queryParameter2), "resource_id");
            ContentValuesHelper.put(builderValues, 1, "is_primary");
            builder.execute(resolver);

            return visitsUri;
        }
    }

    /**
     * Inserts a visit under a contact, deal or lead. It then records that entity as the visit's
     * primary association and the related entities loaded for the URI's resources as secondary
     * ones, all applied as one batch.
     */
    public final class VisitInsertHandler extends InsertHandler {
        public VisitInsertHandler() {
        }

        @Override
        public final Uri insert(Uri uri, ContentValues values) {
            VisitAssociationsStore store = VisitAssociationsStore.this;
            Uri visitInsertUri = ProviderContract.VisitInsertUri.CONTENT_URI;
            ContentResolver resolver = store.contentResolver;
            Uri insertUri = resolver.insert(visitInsertUri, values);
            ModelRegistry registry = ProviderTables.modelRegistry;
            UriRequest insertedUriRequest = registry.parse(insertUri);
            // request names the parent entity and its local id taken from this URI, while
            // insertedUriRequest names the new visit.
            UriRequest request = ProviderContract.parseRequest(uri);
            AbstractList resources = NoteEntityField.fromUri(uri);

            long visitId = insertedUriRequest.getId();
            long rootId = store.idMapper.toServerId(visitId, "visits");

            BatchOperations2 builder = new BatchOperations2();
            // The association URI is built as a child of the parent entity's request, so it sits
            // under that contact, deal or lead.
            ContentInsertBuilder contentBuilder = ContentBuilderFactory.create(registry.builderFor(VisitAssociation.class).childOf(request).build());
            Long rootIdValue = rootId;
            ContentValues associationValues = contentBuilder.values;
            // Example: a visit with server id 900, inserted under a deal whose server id is 500,
            // yields a primary row with visit_id 900 and resource_id 500.
            ContentValuesHelper.put(associationValues, rootIdValue, "visit_id");
            ContentValuesHelper.put(associationValues, 1, "is_primary");
            // It names the visited entity by its server id and type, as the secondary rows do.
            ContentValuesHelper.put(associationValues, store.idMapper.toServerId(request.getId(), ProviderTables.uriTableMap.tableNameFor(request.modelClass())), "resource_id");
            ContentValuesHelper.put(associationValues, NotesHandler.modelTypeName(null, request.modelClass()), "resource_type");
            BatchOperationsBuilder step = builder.add(contentBuilder);

            // the other related entities become secondary associations of the visit
            ImmutableList referenceValues = FluentIterable.from(new RelatedEntityLoader(resolver).loadRelated(resources, request))
                    .transform(new ResourceLinkMapper(3, rootId))
                    .toList();
            // The secondary operations are appended to the same batch as the primary insert and
            // applied against the resolver in one execute call.
            step.applier.withOperations(referenceValues).execute(resolver);
            // Returns the visit's URI, not any association URI.
            return insertUri;
        }
    }

    /**
     * Lists the non-deleted visits of one contact, deal or lead. It joins visits to the
     * non-deleted associations that name that entity by server id and type.
     */
    public final class AssociationQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
        public AssociationQueryHandler() {
            super();
        }

        @Override
        public final SqlQuery.CompiledQuery buildQuery(Uri uri) {
            UriRequest visitRequest = ProviderContract.parseRequest(uri);
            String tableName = ProviderTables.uriTableMap.tableNameFor(visitRequest.modelClass());
            // visitId holds the server id of the contact, deal or lead named in the URI, mapped
            // through that entity's own table.
            long visitId = VisitAssociationsStore.this.idMapper.toServerId(visitRequest.getId(), tableName);

            SqlQuery.JoinClause joinVisitAssociations = ((SqlQuery.Builder.AllColumns) ((SqlQuery.Clause) SqlQuery.select().from("visits")).builder.all())
                    .forTable("visits")
                    .joinTable("visit_associations");
            WhereClauses.Condition condition = DispatchFunction.buildQueryWithColumns("visits", "id", "==", "visit_associations", "visit_id");
            Object[] objArr = new Object[0];
            SqlQuery.Builder.Join associationsJoin = (SqlQuery.Builder.Join) joinVisitAssociations;
            associationsJoin.on(condition, objArr);
            WhereClauses.Condition alias = WhereClauses.qualifiedColumn("visit_associations", "resource_id");
            alias.withOperator("==");
            Long valueOf = visitId;
            // The id is appended as literal digits. Example: deal local id 12, mapped to 500,
            // gives visit_associations.resource_id == 500.
            alias.text.append(valueOf.toString());
            associationsJoin.on(alias);
            WhereClauses.Condition alias2 = WhereClauses.qualifiedColumn("visit_associations", "resource_type");
            alias2.withOperator("==");
            Class<Account2> contactClass = Account2.class;
            Class modelClass = visitRequest.modelClass();
            String typeLiteral;
            // Account2 rows are stored with the type "Contact"; a model class other than these
            // three throws IllegalArgumentException.
            if (contactClass.equals(modelClass)) {
                typeLiteral = "Contact";
            } else if (Deal.class.equals(modelClass)) {
                typeLiteral = "Deal";
            } else {
                if (!Lead2.class.equals(modelClass)) {
                    throw new IllegalArgumentException("unsupported model: " + modelClass);
                }
                typeLiteral = "Lead";
            }
            alias2.stringValue(typeLiteral);
            associationsJoin.on(alias2);
            WhereClauses.Condition associationNotDeleted = WhereClauses.qualifiedColumn("visit_associations", "deleted_flag");
            associationNotDeleted.withOperator("==");
            Integer notDeletedFlag = 0;
            associationNotDeleted.text.append(notDeletedFlag.toString());
            // Deleted-flag checks sit on both sides: deleted associations are excluded in the
            // join, and deleted visits in the WHERE clause.
            associationsJoin.on(associationNotDeleted);
            WhereClauses.Condition alias3 = WhereClauses.qualifiedColumn("visits", "deleted_flag");
            alias3.withOperator("==");
            Integer visitNotDeletedFlag = 0;
            alias3.text.append(visitNotDeletedFlag.toString());
            Object[] objArr2 = new Object[0];
            SqlQuery.SelectBuilder.Join filterDeleted = associationsJoin.builder;
            filterDeleted.where(alias3, objArr2);
            return filterDeleted;
        }
    }
}
