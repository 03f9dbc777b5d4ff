/*
 * Builds the query for emails with id below 0 that are not deleted and that are referenced by an
 * email_attachments row whose upload_id is below 0. The number of rows is capped by the URI's
 * limit parameter.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import sql.SqlHelpers;

public final class EmailQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final sql.SqlQuery.FromClause emailsFrom = sql.SqlQuery.select().from("emails");
        sql.WhereClauses.Condition localEmail = sql.WhereClauses.column("id");
        localEmail.operator("<");
        Integer zero = 0;
        // The bound 0 is written straight into the SQL text, giving id < 0, rather than bound as
        // an argument.
        localEmail.expression.append(zero.toString());
        final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) emailsFrom).builder;
        query.where(localEmail, new Object[0]);
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("deleted_flag");
        SqlHelpers.equalToInt(0, notDeleted);
        query.where(notDeleted);

        sql.WhereClauses.Condition emailId = sql.WhereClauses.column("id");
        sql.SqlQuery.FromClause attachmentsFrom = EngageValueFunction.selectColumnFrom("email_id", "email_attachments");
        sql.WhereClauses.Condition localUpload = EngageValueFunction.condition("upload_id", "<");
        sql.SqlQuery.SelectBuilder attachmentsQuery = ((sql.SqlQuery.SelectQuery) attachmentsFrom).builder;
        // Here 0 is bound as an argument, so the subquery reads upload_id < ? with 0.
        attachmentsQuery.where(localUpload, new Integer[]{0});
        // An email qualifies if its id appears among the email_id values of those attachments;
        // emails with no such attachment are excluded.
        emailId.inSubquery(attachmentsQuery);
        // get() is called on the limit without checking it, so the URI is expected to carry a
        // limit parameter.
        return query.where(emailId).limit(UriQueryUtils.getLimitParameter(uri).get());
    }

    public EmailQueryHandler(BaseContentProvider contentHandler) {
        // Binds this handler as an inner object of the given provider instance.
        contentHandler.super();
    }
}
