/*
 * Describes one attachment row, which links an upload to a record of some attachable type. Its
 * fields are bound to database columns by Column and to JSON keys by SerializedName.
 * AttachmentQuery gives AbstractResourceSync the model class, the attachment table and the
 * attachments remote id column. It reads modified rows from the documents view rather than the
 * table, and keeps only those that have a uuid.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import org.chalup.microorm.annotations.Column;
import query.QueryBuilder;
import com.google.gson.annotations.SerializedName;

public class Attachment extends BaseModel {

    @SerializedName("attachable_id")
    @Column("attachable_id")
    public long attachableId;

    @SerializedName("attachable_type")
    @Column("attachable_type")
    public String attachableType;

    @SerializedName("upload_id")
    @Column("upload_id")
    public long uploadId;

    @SerializedName("user_id")
    @Column("user_id")
    public long userId;

    /**
     * Boxed Long, unlike the other ids, so a row or payload without a permissions holder can keep
     * null here.
     */
    @SerializedName("permissions_holder_id")
    @Column("permissions_holder_id")
    public Long permissionsHolderId;

    public static final class AttachmentQuery extends AbstractResourceSync<Attachment> {

        @SuppressWarnings("WeakerAccess")
        public AttachmentQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<Attachment> getModelClass() {
            return Attachment.class;
        }

        @Override
        public final String getTableName() {
            return "attachment";
        }

        @Override
        public final QueryBuilder createModifiedQuery(int chunkSize) {
            final QueryBuilder queryBuilder = super.createModifiedQuery(chunkSize);
            // Rows whose uuid is still null are never returned as modified by this query.
            queryBuilder.selection.where("uuid IS NOT NULL", new Object[0]);
            return queryBuilder;
        }

        @Override
        public final Uri getModifiedUri() {
            // Modified rows are read from the documents view, which holds each attachment with its upload's uuid.
            return ProviderContract.modifiedUri("view_documents");
        }

        @Override
        public final String getRemoteIdColumn() {
            return "attachments";
        }
    }
}
