/*
 * Defines a filter attribute whose value is a person contact, carried as a HybridEntityValue built
 * from the contact's id and name. contactColumn wraps a contacts column so that organisation rows
 * yield null. getProjection selects name and _id through it, and createResult hands each cursor
 * row to CursorMapper kind 0, which reads those same columns back by the raw SQL of identical
 * expressions.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.HybridEntityValue;
import app.filters.MappedAttribute;

import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;
import cursors.SortOrder;

import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Collation;
import sql.WhereClauses.SqlQuery;

public final class ContactQuery extends FilterAttribute {
    public ContactQuery(String str) {
        super(str);
    }

    // Reads the given contacts column only for people (is_organisation == 0), null otherwise.
    public static Condition contactColumn(String str) {
        Condition newCondition = WhereClauses.newCondition();
        Condition column = WhereClauses.column("contacts", "is_organisation");
        column.setOperator("==");
        Integer zero = 0;
        column.sql.append(zero.toString());
        newCondition.addCondition(column);
        newCondition.setLeft(WhereClauses.column("contacts", str));
        newCondition.setRight(WhereClauses.nullExpression());
        return newCondition;
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean flag) {
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        // CursorMapper kind 0 looks columns up by contactColumn(...).toRawSql(), so these two
        // expressions must stay textually identical to the ones it builds.
        return new Expression[]{contactColumn("name"), contactColumn("_id")};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(HybridEntityValue.class, this.attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public final SqlQuery getTable() {
        return contactColumn("name");
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> uris, Bundle bundle) {
        // Rows are keyed by the _id column. An organisation row reads null for both projected
        // columns, so it becomes a value with a null HybridId and a null name.
        return new MappedAttribute<>(this.attributeName, uris, safeCursor.toMap(new SortOrder("_id", 2), new CursorMapper(0, this)));
    }
}
