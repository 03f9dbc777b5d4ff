/*
 * Registers the note content paths: one note read from view_notes, and for contacts (Account2),
 * deals and leads a notes list and a notes insert under the entity's own path. NotesQueryHandler
 * lists an entity's notes from notable_id and notable_type directly. When the URI's propagation
 * filter includes contacts or deals, it instead left-joins note_associations and may filter by
 * note type. NotesInsertHandler inserts the note through the resolver, then in one batch adds a
 * primary association to the entity plus associations for linked resources. modelTypeName supplies
 * the type strings both handlers compare and write.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.NoteAssociation;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.files.downloader.ResourceLinkMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.AbstractList;

import conditions.ColumnConditions;
import app.relations.RelatedEntityLoader;
import app.relations.NoteEntityField;
import contentops.BatchOperations2;
import contentops.OperationApplier;
import contentops.ContentValuesHelper;
import contentops.ContentInsertBuilder;
import contentops.ContentBuilderFactory;
import app.content.sources.QueryHelpers;
import sql.SqlQuery;
import sql.WhereClauses;
import provider.ChangeUriResolver;
import provider.ModelRegistry;

import provider.UriRequest;

public final class NotesHandler extends BaseTableHandler {

    /**
     * Maps Account2 to "Contact", Deal to "Deal" and Lead2 to "Lead". Any other class, or null,
     * makes every equals test false and ends in IllegalArgumentException.
     */
    public static String modelTypeName(NotesHandler handler, Class<?> modelType) {
        if (Account2.class.equals(modelType)) {
            return "Contact";
        }
        if (Deal.class.equals(modelType)) {
            return "Deal";
        }
        if (Lead2.class.equals(modelType)) {
            return "Lead";
        }
        throw new IllegalArgumentException("unsupported model: " + modelType);
    }

    public NotesHandler(final SQLiteOpenHelper sqh, final ContentResolver resolver, final ChangeUriResolver cur) {
        super(sqh, resolver, cur);
        // One note (notes/#) with its author and its item, as the note details read it.
        register(pathFor(Note2.class).appendIdSegment(), new HandlerRegistrations().query(new EntityHandler() {
            @Override
            public SqlQuery.Buildable buildQuery(final Uri uri) {
                // The note id is the URI's last path segment, bound as the query's one argument.
                return SqlQuery.select().from("view_notes").where("_id = ?", uri.getLastPathSegment());
            }
        }));
        // A contact's, deal's or lead's notes: listed by NotesQueryHandler, written by NotesInsertHandler.
        for (Class<?> notable : new Class<?>[]{Account2.class, Deal.class, Lead2.class}) {
            // Builds the path as the entity's path, then its id segment, then the notes segment;
            // for example, a deal's id followed by its notes.
            UriPath notesPath = pathFor(notable);
            notesPath.appendIdSegment();
            notesPath.appendEntity(Note2.class);
            HandlerRegistrations notesSpec = new HandlerRegistrations();
            // Each entity type gets its own query and insert handler instances; the MIME type is
            // the notes content type for all three.
            notesSpec.setQueryHandler(new NotesQueryHandler());
            notesSpec.setInsertHandler(new NotesInsertHandler());
            notesSpec.setMimeType(ProviderContract.Notes.CONTENT_TYPE);
            register(notesPath, notesSpec);
        }
    }

    /**
     * Builds the notes list for the contact, deal or lead named in the URI. Which query shape is
     * used depends on the propagation filter settings read from the same URI.
     */
    public final class NotesQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

        public NotesQueryHandler() {
            super();
        }

        @Override
        public final SqlQuery.CompiledQuery buildQuery(final Uri uri) {
            final UriRequest uriRequest = ProviderContract.parse(uri);
            final String joinWithTable = ProviderTables.uriTableMap.tableNameFor(uriRequest.modelClass());
            // The entity id is mapped with toServerId on the entity's own table. That value is
            // then compared with resource_id in the join or with notable_id in the direct filter.
            final long modelLocalId = idMapper.toServerId(uriRequest.getId(), joinWithTable);
            final ActivityPropagationFilterSettings filterSettings = ActivityPropagationFilterSettingsKt.fromUri(uri);

            final SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectBuilder.ColumnStep) ((SqlQuery.FromStepImpl) SqlQuery
                    .query().from("view_notes")).select.columns()).allOf("view_notes");
            // Both branches produce association_local_id and association_is_primary columns.
            // Cursor readers therefore see the same columns whichever shape runs.
            if (filterSettings.getIncludeContacts() || filterSettings.getIncludeDeals()) {
                selectBuilder.selectColumn("note_associations", "_id");
                QueryHelpers.asThenColumnAs(selectBuilder, "association_local_id", "note_associations", "is_primary",
                        "association_is_primary");

                // Every join condition sits in the ON clause of a left join. They only decide
                // which association row is attached, and they never drop a note from the result.
                final SqlQuery.JoinStep join = selectBuilder.leftJoin("note_associations");
                final SqlQuery.SelectBuilder.JoinOn joinOn = (SqlQuery.SelectBuilder.JoinOn) join;
                joinOn.on(ColumnConditions.compare("view_notes", "id", "==", "note_associations", "note_id"), new Object[0]);

                final WhereClauses.Clause resourceId = WhereClauses.column("resource_id");
                resourceId.op("==");
                // The id is appended to the SQL as literal text, not bound as an argument.
                resourceId.builder.append(Long.valueOf(modelLocalId).toString());
                joinOn.on(resourceId);

                final WhereClauses.Clause resourceType = WhereClauses.column("resource_type");
                resourceType.op("==");
                resourceType.string(modelTypeName(NotesHandler.this, uriRequest.modelClass()));
                joinOn.on(resourceType);

                // Associations with deleted_flag other than 0 are not attached.
                final WhereClauses.Clause notDeleted = WhereClauses.qualified("note_associations", "deleted_flag");
                notDeleted.op("==");
                notDeleted.builder.append(Integer.valueOf(0).toString());
                joinOn.on(notDeleted);

                // True when exactly one of contacts or deals is included. For example, with only
                // deals on and a contact URI, type is "Deal" and differs from "Contact", so notes
                // of type Deal or notes with a primary association pass. For a deal URI, only the
                // notable_type test applies. With both included, no WHERE clause is added.
                if (filterSettings.getIncludeContacts() ^ filterSettings.getIncludeDeals()) {
                    final String type = filterSettings.getIncludeDeals() ? "Deal" : "Contact";
                    final WhereClauses.Clause typeCondition = WhereClauses.column("notable_type");
                    typeCondition.op("==");
                    typeCondition.string(type);
                    if (!type.equals(modelTypeName(NotesHandler.this, uriRequest.modelClass()))) {
                        final WhereClauses.Clause primary = WhereClauses.qualified("note_associations", "is_primary");
                        primary.op("==");
                        primary.builder.append(Integer.valueOf(1).toString());
                        typeCondition.or(primary);
                    }
                    selectBuilder.where(typeCondition);
                }
            } else {
                // Without a join, constant columns stand in for the association fields:
                // association_local_id is 0 and association_is_primary is 1.
                selectBuilder.literal(0);
                selectBuilder.alias("association_local_id");
                selectBuilder.literal(1);
                selectBuilder.alias("association_is_primary");

                // In this branch notes are matched to the entity only by their own notable_id and
                // notable_type.
                final WhereClauses.Clause notableId = WhereClauses.column("notable_id");
                notableId.op("==");
                notableId.builder.append(Long.valueOf(modelLocalId).toString());
                selectBuilder.where(notableId);

                final WhereClauses.Clause notableType = WhereClauses.column("notable_type");
                notableType.op("==");
                notableType.string(modelTypeName(NotesHandler.this, uriRequest.modelClass()));
                selectBuilder.where(notableType);
            }

            return SqlQuery.query().compile(selectBuilder.build());
        }

    }

    /**
     * Inserts a note under an entity URI. It returns the URI of the inserted note, not an
     * association URI.
     */
    public final class NotesInsertHandler extends BaseContentProvider.InsertHandler {

        @Override
        public final Uri insert(final Uri uri, final ContentValues values) {
            // The note row is inserted before the batch runs, so a failure in the batch does not
            // undo this insert.
            final Uri inserted = resolver.insert(ProviderContract.Notes.CONTENT_URI, values);
            final ModelRegistry mr = ProviderTables.modelRegistry;
            final UriRequest insertedRequest = mr.parse(inserted);
            final UriRequest request = ProviderContract.parse(uri);
            final AbstractList linkedResources = NoteEntityField.fromUri(uri);
            // The note's id comes from the returned note URI, mapped with toServerId on notes; it
            // is written into every association as note_id.
            final long localId = idMapper.toServerId(insertedRequest.getId(), "notes");

            final BatchOperations2 batch = new BatchOperations2();
            // The association insert URI is built as a child of the entity named in the request
            // URI.
            final ContentInsertBuilder associationInsert = ContentBuilderFactory.insert(
                    mr.builderFor(NoteAssociation.class).childOf(request).build());
            final ContentValues associationValues = associationInsert.values;
            ContentValuesHelper.put(associationValues, Long.valueOf(localId), "note_id");
            // The association to the entity in the URI is the one marked primary.
            ContentValuesHelper.put(associationValues, 1, "is_primary");
            // It names that entity by its server id and type, as the linked resources' rows do.
            ContentValuesHelper.put(associationValues, idMapper.toServerId(request.getId(), ProviderTables.uriTableMap.tableNameFor(request.modelClass())), "resource_id");
            ContentValuesHelper.put(associationValues, modelTypeName(NotesHandler.this, request.modelClass()), "resource_type");
            final OperationApplier batchStep = batch.add(associationInsert);

            final ImmutableList associations = FluentIterable
                    .from(new RelatedEntityLoader(resolver).loadRelated(linkedResources, request))
                    .transform(new ResourceLinkMapper(1, localId))
                    .toList();

            // Associations for the linked resources, loaded from the URI by RelatedEntityLoader
            // and mapped with the note's id, join the same batch. The batch then runs against the
            // resolver.
            batchStep.batch.withOperations(associations).execute(resolver);
            return inserted;
        }

    }

}
