/*
 * Routes document and attachment URIs to handlers. A record's documents at <table>/#/documents are
 * read from view_documents and inserted as attachments, filtered or stamped with the record's
 * attachable type and server id. getTableName maps each attachable type to a table name, which
 * serves both as the URI path segment and as the table passed to idMapper for the id lookup. The
 * constructor registers every path with its handlers. The inner per-record handlers read the
 * record's local id from the second path segment, so they depend on that path shape.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import app.document.AttachableType;

public final class AttachmentsHandler extends BaseTableHandler {

    /**
     * Stamps inserted attachments with one attachable type; the constructor registers one instance
     * per type.
     */
    public final class AttachmentsInsertHandler extends InsertHandler {

        public final AttachableType type;

        public AttachmentsInsertHandler(AttachableType type) {
            this.type = type;
        }

        @SuppressWarnings("AutoBoxing")
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes into the caller's values before forwarding, so the type and id put here
            // replace any the caller passed.
            values.put("attachable_type", type.getDbValue());
            // Segment 1 is the # in <table>/#/documents, e.g. deals/7/documents gives 7, which
            // idMapper turns into the server id for the deals table; a non-numeric segment makes
            // Long.parseLong throw NumberFormatException.
            final long attachableId = idMapper.toServerId(Long.parseLong(uri.getPathSegments().get(1)), getTableName(type));
            values.put("attachable_id", attachableId);

            // The row is not written here: the insert is re-sent through the resolver to the
            // attachments content URI, with param_local_ids=1 added.
            final Uri adjustedUri = ProviderContract.AttachmentsContract.contentUri.buildUpon().appendQueryParameter("param_local_ids", "1").build();
            return resolver.insert(adjustedUri, values);
        }

    }

    public final class AttachmentsQuery extends EntityHandler {
        public final AttachableType type;

        public AttachmentsQuery(AttachableType type) {
            super("view_documents");
            this.type = type;
        }

        @SuppressWarnings("AutoBoxing")
        @Override
        public sql.SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
            final sql.SqlQuery.SelectBuilder query = (sql.SqlQuery.SelectBuilder) super.buildQuery(uri);

            final sql.WhereClauses.Condition typeCondition = sql.WhereClauses.column("attachable_type");
            typeCondition.operator("==");
            typeCondition.value(type.getDbValue());
            // Both conditions narrow the base view_documents query, so only rows whose
            // attachable_type matches this handler's type and whose attachable_id is the record's
            // server id remain.
            query.where(typeCondition, new Object[0]);
            final sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("attachable_id");
            idCondition.operator("==");
            final Long attachableId = idMapper.toServerId(Long.parseLong(uri.getPathSegments().get(1)), getTableName(type));
            // The mapped id goes into the SQL text as a number rather than as a bound argument.
            idCondition.expression.append(attachableId.toString());
            query.where(idCondition);
            return query;
        }

    }

    /**
     * Maps the four handled types to their table names; any other type falls through the switch
     * and yields null.
     */
    @SuppressWarnings("incomplete-switch")
    public static String getTableName(AttachableType type) {
        String model = null;

        switch(type) {
            case CONTACT:
                model = "contacts";
                break;
            case DEAL:
                model = "deals";
                break;
            case LEAD:
                model = "leads";
                break;
            case DOCUMENT_REPOSITORY:
                model = "documents_repositories";
                break;
        }

        return model;

    }

    /**
     * The documents of view_documents, of one attachable type (the repository's own documents) or of
     * every type (a document by its row, or one document: documents/#).
     */
    public final class DocumentsQuery extends QueryHandler {
        /**
         * Db value of the type to filter by, or null to read every type.
         */
        public final String attachableType;

        public DocumentsQuery(String attachableType) {
            this.attachableType = attachableType;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The fixed condition goes first in concatenateWhere and its argument first in
            // appendSelectionArgs, so placeholders and arguments stay in step; e.g. a caller
            // selection name = ? with ["a"] becomes (attachable_type = ?) AND (name = ?) with
            // [type, "a"].
            if (attachableType != null) {
                selection = DatabaseUtils.concatenateWhere("attachable_type = ?", selection);
                selectionArgs = DatabaseUtils.appendSelectionArgs(new String[]{attachableType}, selectionArgs == null ? new String[0] : selectionArgs);
            }
            // Only the untyped handler reads an id from the path: documents_repositories/documents
            // also has two segments, and the null check keeps its "documents" segment from being
            // taken as a row id; documents/42 gives _id = 42.
            if (attachableType == null && uri.getPathSegments().size() == 2) {
                selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
                selectionArgs = DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()}, selectionArgs == null ? new String[0] : selectionArgs);
            }
            return helper.getReadableDatabase().query("view_documents", projection, selection, selectionArgs, null, null, sortOrder);
        }
    }

    public AttachmentsHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, provider.ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
        // A record's documents (<table>/#/documents): read from view_documents, inserted as its
        // attachments.
        for (AttachableType type : AttachableType.values()) {
            // Registers <table>/#/documents for each type; that # segment is what the inner
            // handlers read as segment 1.
            final UriPath documentsPath = pathFor(getTableName(type));
            documentsPath.appendIdSegment();
            documentsPath.appendSegment("documents");
            register(documentsPath, new HandlerRegistrations().query(new AttachmentsQuery(type)).insert(new AttachmentsInsertHandler(type)));
        }
        // The repository's documents (documents_repositories/documents), and every document by its row
        // (documents).
        final UriPath repositoryPath = pathFor(getTableName(AttachableType.DOCUMENT_REPOSITORY));
        repositoryPath.appendSegment("documents");
        register(repositoryPath, new HandlerRegistrations().query(new DocumentsQuery(AttachableType.DOCUMENT_REPOSITORY.getDbValue())));
        register(pathFor("documents"), new HandlerRegistrations().query(new DocumentsQuery(null)));
        register(pathFor("documents").appendIdSegment(), new HandlerRegistrations().query(new DocumentsQuery(null)));
        register(pathFor("attachments"), new HandlerRegistrations().insert(new AttachmentInsertHandler(this)));
        // The records a document can be attached to, by type, with their names (the import's destination).
        register(pathFor("attachables"), new HandlerRegistrations().view("view_attachables"));
        // Share requests, read with their ready flag, and the pending document downloads with their upload's info.
        register(pathFor("share_requests"), new HandlerRegistrations().view("view_share_requests").insert(new TableInsertHandler("share_document_requests"))
                .delete(new ContentDeleteHandler() {
                    @Override
                    public sql.ContentDelete buildDelete(Uri uri) {
                        final sql.ContentDelete delete = new sql.ContentDelete();
                        // Deletes target the share_document_requests table, the same table inserts
                        // write, while reads go through view_share_requests.
                        delete.table = "share_document_requests";
                        return delete;
                    }
                }));
        register(pathFor("document_pending_downloads"), new HandlerRegistrations().view("view_donwload_requests_with_info"));
    }




}
