/*
 * Builds a grouped query over view_tasks that returns each non-empty taskable_type, ordered by
 * type, together with the WhereClauses.all() expression under the alias count.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;
import sql.WhereClauses;

public final class TaskableTypeQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SelectBuilder buildQuery(Uri uri) {
        SqlQuery.Builder select = SqlQuery.select();
        select.column("taskable_type");
        select.as("taskable_type");
        select.expression(WhereClauses.all());
        select.as("count");
        SqlQuery.FromStep fromTasks = select.from("view_tasks");
        // taskable_type IS NOT NULL
        WhereClauses.Expression notNull = WhereClauses.column("taskable_type");
        notNull.operator("IS");
        notNull.not();
        notNull.nullValue();
        SqlQuery.Builder query = ((SqlQuery.Step) fromTasks).builder;
        query.where(notNull);
        WhereClauses.Expression notEmpty = WhereClauses.column("taskable_type");
        notEmpty.operator("!=");
        notEmpty.arg();
        // The empty string is bound as an argument for the != test. Together with IS NOT NULL,
        // this drops both null and blank types.
        query.where(notEmpty, new WhereClauses.Term[]{WhereClauses.value("")});
        return query.groupByAndOrder("taskable_type");
    }

    public TaskableTypeQueryHandler(BaseContentProvider provider) {
        // provider.super() supplies the enclosing instance that the inner EntityHandler class
        // requires.
        provider.super();
    }
}
