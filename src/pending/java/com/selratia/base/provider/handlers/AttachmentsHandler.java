package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import app.document.AttachableType;

public final class AttachmentsHandler extends BaseTableHandler {

    /**
     * Insert handler that stamps each attachment with the parent's type and mapped id before
     * inserting it.
     */
    public final class AttachmentsInsertHandler extends InsertHandler {

        public final AttachableType type;

        public AttachmentsInsertHandler(AttachableType type) {
            this.type = type;
        }

        @SuppressWarnings("AutoBoxing")
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put("attachable_type", type.getDbValue());
            // The second path segment is parsed as a local id and mapped to the id used in the
            // parent table; a non-numeric segment throws NumberFormatException.
            final long attachableId = idMapper.map(Long.parseLong(uri.getPathSegments().get(1)), getTableName(type));
            values.put("attachable_id", attachableId);

            // Inserts go to the attachments content URI with the local-ids flag set, not to the
            // URI that was passed in.
            final Uri adjustedUri = ProviderContract.AttachmentsContract.contentUri.buildUpon().appendQueryParameter("param_local_ids", "1").build();
            return resolver.insert(adjustedUri, values);
        }

    }

    /**
     * Query over view_documents narrowed to attachments of one parent type and id.
     */
    public final class AttachmentsQuery extends QueryBuilder {
        public final AttachableType type;

        public AttachmentsQuery(AttachableType type) {
            super("view_documents");
            this.type = type;
        }

        @SuppressWarnings("AutoBoxing")
        @Override
        public yk.e_2.q_2 query(Uri uri) {
            final yk.e_2.r_2 query = (yk.e_2.r_2) super.query(uri);

            final yk.b_2.b_3 typeCondition = yk.b_2.c("attachable_type");
            typeCondition.j("==");
            typeCondition.w(type.getDbValue());
            query.x(typeCondition, new Object[0]);
            final yk.b_2.b_3 idCondition = yk.b_2.c("attachable_id");
            idCondition.j("==");
            // The id is mapped the same way as on insert, so rows written through the insert
            // handler match here.
            final Long attachableId = idMapper.map(Long.parseLong(uri.getPathSegments().get(1)), getTableName(type));
            idCondition.a.append(attachableId.toString());
            query.x(idCondition);
            return query;
        }

    }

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

    public AttachmentsHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, uk.a_2 changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }




}
