/*
 * Serves pending e-mail attachment downloads through one SELECT, built once in the static block,
 * that joins each download request to its e-mail attachment and that attachment's upload. The
 * registered query handler wraps the compiled SQL in parentheses as the table of
 * SQLiteDatabase.query. The caller's projection, selection and sort order therefore apply to the
 * aliased column names.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import app.content.sources.QueryHelpers;
import conditions.ColumnConditions;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public final class EmailAttachmentsDownloadHandler extends BaseTableHandler {
    public static final sql.SqlQuery DOWNLOAD_QUERY;

    static {
        // Each column is given as table and column name, followed by its alias
        final sql.SqlQuery.SelectBuilder query = QueryHelpers.selectColumns("email_attachments_download_requests", "_id", "_id",
                "email_attachments_download_requests", "postpone_id");
        // Each asThenColumnAs call first names the column added before it, then adds the next
        // column with its alias; e.g. this call aliases the request's postpone_id, then adds
        // postpone_timestamp already aliased.
        QueryHelpers.asThenColumnAs(query, "postpone_id", "email_attachments_download_requests", "postpone_timestamp", "postpone_timestamp");
        query.column("email_attachments_download_requests", "attachment_local_id");
        QueryHelpers.asThenColumnAs(query, "attachment_local_id", "email_attachments_download_requests", "failed_attempt_count",
                "failed_attempt_count");
        query.column("email_attachments_download_requests", "finished_at");
        QueryHelpers.asThenColumnAs(query, "finished_at", "email_attachments_download_requests", "status", "status");
        query.column("uploads", "_id");
        // uploads._id comes out as upload_local_id, so it does not clash with the request's _id
        // column.
        QueryHelpers.asThenColumnAs(query, "upload_local_id", "uploads", "uuid", "uuid");
        query.column("uploads", "local_uri");
        QueryHelpers.asThenColumnAs(query, "local_uri", "uploads", "cached", "cached_already");
        query.column("uploads", "file_name");
        QueryHelpers.asThenColumnAs(query, "file_name", "uploads", "content_type", "content_type");
        query.column("uploads", "file_size");
        // The attachment's id is exposed as attachment_server_id, while the join below matches
        // attachments on their local _id.
        QueryHelpers.asThenColumnAs(query, "file_size", "email_attachments", "id", "attachment_server_id");
        query.column("email_attachments", "email_id");
        query.as("attachable_id");
        query.column("email_attachments", "upload_id");
        query.as("upload_id");
        // The e-mail id is exposed as attachable_id and a NULL column as attachable_type, so each
        // row has both attachable columns with no type set.
        query.nullColumn();
        query.as("attachable_type");
        final sql.SqlQuery.JoinRef attachmentsJoin = ((sql.SqlQuery.SelectQuery) query.from("email_attachments_download_requests")).builder.join("email_attachments");
        final sql.WhereClauses.Condition attachmentCondition = ColumnConditions.buildQueryWithColumns("email_attachments_download_requests", "attachment_local_id", "==",
                "email_attachments", "_id");
        final JoinBuilder joinedAttachments = (JoinBuilder) attachmentsJoin;
        // Requests link to attachments by the attachment's local _id.
        joinedAttachments.onWithArgs(attachmentCondition, new Object[0]);
        final sql.SqlQuery.SelectBuilder joined = joinedAttachments.builder;
        joined.startJoins();
        final sql.SqlQuery.JoinRef uploadsJoin = joined.join("uploads");
        final sql.WhereClauses.Condition uploadCondition = ColumnConditions.buildQueryWithColumns("email_attachments", "upload_id", "==", "uploads", "id");
        final JoinBuilder joinedUploads = (JoinBuilder) uploadsJoin;
        // Attachments link to uploads by server id, matching email_attachments.upload_id against
        // uploads.id.
        joinedUploads.onWithArgs(uploadCondition, new Object[0]);
        DOWNLOAD_QUERY = joinedUploads.builder.build();
    }

    public EmailAttachmentsDownloadHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, provider.ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
        // The e-mail attachments' pending downloads, read through the download query with their upload's info.
        register(pathFor("email_attachment_pending_downloads"), new HandlerRegistrations().query(new QueryHandler() {
            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // The stored query is compiled again on every call.
                return helper.getReadableDatabase().query("(" + DOWNLOAD_QUERY.builder.compile().sql + ")", projection, selection, selectionArgs, null, null, sortOrder);
            }
        }));
    }
}
