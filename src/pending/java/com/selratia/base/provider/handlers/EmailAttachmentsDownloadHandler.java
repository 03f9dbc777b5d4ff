package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import columns.ColumnSelections;
import conditions.Conditions;
import yk.e_2$r_2$c;

public final class EmailAttachmentsDownloadHandler extends BaseTableHandler {
    public static final yk.e_2 DOWNLOAD_QUERY;

    static {
        // Each column is given as table and column name, followed by its alias
        final yk.e_2.r_2 query = ColumnSelections.selectAliased("email_attachments_download_requests", "_id", "_id",
                "email_attachments_download_requests", "postpone_id");
        ColumnSelections.addAliased(query, "postpone_id", "email_attachments_download_requests", "postpone_timestamp", "postpone_timestamp");
        query.t("email_attachments_download_requests", "attachment_local_id");
        ColumnSelections.addAliased(query, "attachment_local_id", "email_attachments_download_requests", "failed_attempt_count",
                "failed_attempt_count");
        query.t("email_attachments_download_requests", "finished_at");
        ColumnSelections.addAliased(query, "finished_at", "email_attachments_download_requests", "status", "status");
        query.t("uploads", "_id");
        ColumnSelections.addAliased(query, "upload_local_id", "uploads", "uuid", "uuid");
        query.t("uploads", "local_uri");
        ColumnSelections.addAliased(query, "local_uri", "uploads", "cached", "cached_already");
        query.t("uploads", "file_name");
        ColumnSelections.addAliased(query, "file_name", "uploads", "content_type", "content_type");
        query.t("uploads", "file_size");
        // The attachment's server id is exposed as attachment_server_id, separate from the
        // request's own _id.
        ColumnSelections.addAliased(query, "file_size", "email_attachments", "id", "attachment_server_id");
        query.t("email_attachments", "email_id");
        // email_id is aliased to attachable_id.
        query.A("attachable_id");
        query.t("email_attachments", "upload_id");
        query.A("upload_id");
        // A follows each column to give its alias, so every entry is a column plus the name it
        // goes by, as in upload_id above.
        query.I();
        query.A("attachable_type");
        final yk.e_2.j_2 attachmentsJoin = ((yk.e_2.s_2) query.g("email_attachments_download_requests")).a.l("email_attachments");
        final yk.b_2.b_3 attachmentCondition = Conditions.buildQueryWithColumns("email_attachments_download_requests", "attachment_local_id", "==",
                "email_attachments", "_id");
        final e_2$r_2$c joinedAttachments = (e_2$r_2$c) attachmentsJoin;
        joinedAttachments.A(attachmentCondition, new Object[0]);
        final yk.e_2.r_2 joined = joinedAttachments.a;
        // Each join condition matches a local id on one side to the column named on the other:
        // attachment_local_id to email_attachments._id, upload_id to uploads.id.
        joined.j();
        final yk.e_2.j_2 uploadsJoin = joined.l("uploads");
        final yk.b_2.b_3 uploadCondition = Conditions.buildQueryWithColumns("email_attachments", "upload_id", "==", "uploads", "id");
        final e_2$r_2$c joinedUploads = (e_2$r_2$c) uploadsJoin;
        joinedUploads.A(uploadCondition, new Object[0]);
        // Built once at class load and shared by all instances.
        DOWNLOAD_QUERY = joinedUploads.a.a();
    }

    public EmailAttachmentsDownloadHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, uk.a_2 changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }
}
