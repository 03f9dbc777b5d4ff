/*
 * Removes pending download requests for attachments whose upload is cached. It collects the id of
 * every uploads row with cached equal to 1 into a set. If there are any, it deletes the
 * download_requests and email_attachments_download_requests rows whose attachment_local_id points
 * at an attachments or email_attachments row with one of those upload ids.
 */
package com.selratia.base.provider.migrations;

import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.FluentIterable;
import kotlin.jvm.internal.Intrinsics;
import bl.Migration;
import bl.Migrations;
import sql.ContentDelete;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.ArrayList;
import java.util.Collection;

public final class UploadDownloadRequestsMigration extends Migration {
    @Override // migration.Migration
    public final void migrate(SQLiteDatabase db, Migrations.MigrationInfo migrationInfo) {
        Intrinsics.checkNotNullParameter(db, "db");
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.column("id");
        SqlQuery.FromClause uploads = select.from("uploads");
        // The cached condition takes its argument from cachedArgs, so the value 1 is bound to it.
        WhereClauses.Condition cached = EngageValueFunction.condition("cached", "==");
        Integer[] cachedArgs = {1};
        SqlQuery.SelectBuilder selectQuery = ((SqlQuery.SelectQuery) uploads).builder;
        selectQuery.where(cached, cachedArgs);
        CursorWrapper rawQuery = selectQuery.query(db);
        CursorIdReader cursorIdReader = CursorIdReader.idReader;
        FluentIterable fluentIterable = null;
        try {
            ArrayList arrayList = new ArrayList<>();
            // Each matching row's id is read once; the finally block closes the cursor even if a
            // read throws.
            for (int i = 0; rawQuery.moveToPosition(i); i++) {
                arrayList.add((Long) cursorIdReader.invoke(rawQuery));
            }
            fluentIterable = FluentIterable.from(arrayList);
        }
        finally {
            rawQuery.close();
        }
        // toSet drops duplicate ids before they are used in the IN lists.
        Collection<?> unid = fluentIterable.toSet();
        Intrinsics.checkNotNullExpressionValue(unid, "toSet(...)");
        // With no cached uploads, nothing is deleted and no subqueries are built.
        if (!unid.isEmpty()) {
            ContentDelete where2 = new ContentDelete();
            where2.table = "download_requests";
            WhereClauses.Condition column = WhereClauses.column("attachment_local_id");
            SqlQuery.SelectBuilder attachmentsSelect = SqlQuery.select();
            attachmentsSelect.column("_id");
            SqlQuery.FromClause from = attachmentsSelect.from("attachments");
            Intrinsics.checkNotNullExpressionValue(from, "from(...)");
            // The subquery selects _id from attachments where upload_id is in the id set. The
            // outer condition has no arguments of its own, hence the empty array below.
            column.inSubquery(com.selratia.base.util.WhereClauses.whereIn(from, "upload_id", unid).build());
            where2.where(column.selection(), column.selectionArgs(new Object[0]));
            where2.execute(db);
            ContentDelete where3 = new ContentDelete();
            where3.table = "email_attachments_download_requests";
            WhereClauses.Condition column2 = WhereClauses.column("attachment_local_id");
            SqlQuery.SelectBuilder emailAttachmentsSelect = SqlQuery.select();
            emailAttachmentsSelect.column("_id");
            SqlQuery.FromClause from2 = emailAttachmentsSelect.from("email_attachments");
            Intrinsics.checkNotNullExpressionValue(from2, "from(...)");
            // Same shape as the first delete, but against email_attachments and its own request
            // table.
            column2.inSubquery(com.selratia.base.util.WhereClauses.whereIn(from2, "upload_id", unid).build());
            where3.where(column2.selection(), column2.selectionArgs(new Object[0]));
            where3.execute(db);
        }
    }
}
