/*
 * Holds SQL pieces for email templates. One is a query over templates joined to a per-template
 * count of attachments whose upload_id is below zero. The other is a filter that limits the entity
 * id columns.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;
import sql.SqlQuery;
import sql.WhereClauses;

public final class EmailTemplateHandler extends BaseTableHandler {

    /**
     * The entity reference columns that addNullFilters constrains, in this order.
     */
    public static final String[] ENTITY_COLUMNS = {
            "company_id",
            "individual_id",
            "deal_id",
            "task_id",
    };

    public static final SqlQuery.SelectBuilder PENDING_UPLOAD_QUERY;

    static {
        final SqlQuery.SelectBuilder inners = ((SqlQuery.FromStep) ((SqlQuery.SelectBuilder.AllColumns) SqlQuery
                .select()
                .allColumns())
                .of("email_templates")
                .from("email_templates")).builder;
        inners.distinct();

        // The subquery gives, per email_template_id, COUNT(*) as pending_uploads over attachments
        // with upload_id below zero. It names the id column id so the join can match with USING
        // (id).
        final SqlQuery.SelectBuilder pendingUploads = SqlQuery.select();
        pendingUploads.expression(WhereClauses.countAll());
        pendingUploads.alias("pending_uploads");
        pendingUploads.column("email_template_id");
        pendingUploads.alias("id");
        final SqlQuery.From attachments = pendingUploads.from("email_template_attachments");
        final WhereClauses.Clause notUploaded = WhereClauses.column("upload_id");
        notUploaded.operator("<");
        final Integer zero = 0;
        notUploaded.sql.append(zero.toString());
        final SqlQuery.SelectBuilder attachmentsQuery = ((SqlQuery.FromStep) attachments).builder;
        attachmentsQuery.whereExpr(notUploaded, new Object[0]);
        attachmentsQuery.groupByExpr(WhereClauses.column("email_template_id"));

        final SqlQuery.JoinRef join = inners.join(attachmentsQuery);
        final SqlQuery.SelectBuilder joined = ((SqlQuery.SelectBuilder.Join) join).using(new String[]{"id"});

        // A template gets a subquery row only if it has at least one such attachment, and the
        // count is then at least 1. A NULL pending_uploads therefore marks a template without any.
        final WhereClauses.Clause noPendingUploads = WhereClauses.column("pending_uploads");
        noPendingUploads.operator("IS");
        noPendingUploads.nullValue();
        joined.whereExpr(noPendingUploads);
        PENDING_UPLOAD_QUERY = joined;
    }

    public EmailTemplateHandler(
            SQLiteOpenHelper helper,
            ContentResolver contentResolver,
            ChangeUriResolver changeUriResolver) {
        super(helper, contentResolver, changeUriResolver);
    }

    // Each entity column must be either NULL or a positive id
    public static void addNullFilters(SqlQuery.FilterTarget filter) {
        // For deal_id, the clause reads in effect deal_id IS NULL OR deal_id > 0. Each column gets
        // its own whereExpr call on filter.
        for (String column : ENTITY_COLUMNS) {
            final WhereClauses.Clause clause = WhereClauses.column(column);
            clause.operator("IS");
            clause.nullValue();
            clause.operator("OR");
            final StringBuilder sql = clause.sql.append(column);
            clause.operator(">");
            sql.append(Integer.valueOf(0).toString());
            filter.whereExpr(clause);
        }

    }

}
