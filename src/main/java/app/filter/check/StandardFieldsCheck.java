/*
 * Confirms that each custom field id outside the sales account prefix, as referenced by a query,
 * exists in the custom field table of the query's model.
 */
package app.filter.check;

import cursors.SortOrder;
import android.database.sqlite.SQLiteDatabase;

import app.filters.FilterableModel;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;
import java.util.ArrayList;

import kotlin.text.StringsKt;

import sql.SqlQuery;

public final class StandardFieldsCheck implements FilterCheck {
    public final SQLiteDatabase database;
    public final ArrayList<Long> fieldIds;
    public final FilterableModel filterableModel;
    public final WorkingList workingList;

    public StandardFieldsCheck(ArrayList<Long> fieldIds, SQLiteDatabase database, FilterableModel filterableModel, WorkingList workingList) {
        // The model must be non-null because its table name is needed for the lookup.
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        this.fieldIds = fieldIds;
        this.database = database;
        this.filterableModel = filterableModel;
        this.workingList = workingList;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        // No ids means nothing to verify, so no query is made.
        if (this.fieldIds.isEmpty()) {
            return FilterCheckResult.Valid.INSTANCE;
        }
        SqlQuery.SelectBuilder selectBuilderB = SqlQuery.select();
        selectBuilderB.expression("id");
        // Ids are looked up in the custom fields table of the list's model.
        SqlQuery.FromClause selectQueryG = selectBuilderB.from(this.filterableModel.customFieldTable());
        // Reads every id of the table into a set for a membership test.
        AbstractCollection setQ = ((SqlQuery.SelectQuery) selectQueryG).builder.query(this.database).orderBy(new SortOrder("id", 2)).toSet();
        // Example: ids 3 and 9 checked against table ids 3 and 4 fail because 9 is absent; the
        // message lists the available ids.
        return setQ.containsAll(this.fieldIds) ? FilterCheckResult.Valid.INSTANCE : new FilterCheckResult.Unsupported(StringsKt.trimIndent("\n            Standard custom fields missing.\n            WorkingList: " + this.workingList + ".\n            Standard Custom Fields: " + setQ + ".\n            "), null);
    }
}
