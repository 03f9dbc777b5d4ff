/*
 * Confirms that every sales account custom field id used by a query exists in the
 * common_custom_fields table.
 */
package app.filter.check;

import cursors.SortOrder;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.engage.EngageValueFunction;

import java.util.AbstractCollection;
import java.util.ArrayList;

import kotlin.text.StringsKt;

import sql.SqlQuery;

public final class SalesAccountFieldsCheck implements FilterCheck {
    public final SQLiteDatabase database;
    public final ArrayList<Long> fieldIds;
    public final WorkingList workingList;

    public SalesAccountFieldsCheck(ArrayList<Long> fieldIds, SQLiteDatabase database, WorkingList workingList) {
        this.fieldIds = fieldIds;
        this.database = database;
        this.workingList = workingList;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        // An empty id list passes without querying the database.
        if (this.fieldIds.isEmpty()) {
            return FilterCheckResult.Valid.INSTANCE;
        }
        // Loads every id of the table into a set; duplicate ids in fieldIds do not matter because
        // containsAll only checks membership.
        AbstractCollection setQ = ((SqlQuery.SelectQuery) EngageValueFunction.selectColumnFrom("id", "common_custom_fields")).builder.query(this.database).orderBy(new SortOrder("id", 2)).toSet();
        // Any missing id fails the check, and the message lists the available ids rather than the
        // missing ones.
        return setQ.containsAll(this.fieldIds) ? FilterCheckResult.Valid.INSTANCE : new FilterCheckResult.Unsupported(StringsKt.trimIndent("\n            Sales account custom fields missing.\n            WorkingList: " + this.workingList + ".\n            Available sales account custom fields: " + setQ + ".\n            "), null);
    }
}
