/*
 * Builds a display subheader for contact rows entirely in SQL: rows with is_organisation equal to
 * 1 get NULL, and every other row gets a choice made by WhereClauses.choose between title and
 * company name joined by ", " and the bare company_name or title columns. The one static
 * expression is used both as the projected column and as the cursor column name that createResult
 * reads back, with values keyed by _id. No join is added, and sorting on this attribute is
 * refused.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableSet;

import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;

import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;
import app.filters.FilterAttribute;

public final class ContactSubheaderColumn extends FilterAttribute {
    /**
     * Built once in the static block and shared by getProjection and createResult, so both always
     * see identical SQL text.
     */
    public static final WhereClauses.Condition SUBHEADER_COLUMN;

    static {
        // The condition starts empty and is filled as a when/then/otherwise chain; the single
        // when-branch tests is_organisation == 1 and yields a NULL literal.
        WhereClauses.Condition subheader = WhereClauses.emptyCondition();
        WhereClauses.Condition isOrganisation = WhereClauses.column("is_organisation");
        isOrganisation.operator("==");
        isOrganisation.sql.append(Integer.valueOf(1).toString());
        subheader.addWhen(isOrganisation);
        subheader.addThen(WhereClauses.nullLiteral());
        // Each of title and company_name is coalesced to an empty string before joining, so a
        // missing value becomes "" rather than NULL inside the joined text.
        subheader.otherwise(WhereClauses.choose(WhereClauses.concat(", ", WhereClauses.coalesce(WhereClauses.column("title"), WhereClauses.stringLiteral("")),
                WhereClauses.coalesce(WhereClauses.column("company_name"), WhereClauses.stringLiteral(""))), WhereClauses.column("company_name"), WhereClauses.column("title")));
        SUBHEADER_COLUMN = subheader;
    }

    public ContactSubheaderColumn() {
        super("contact_subheader_device_only");
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel model, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        // Adds nothing to the query, because the subheader expression reads only columns of the
        // row already being selected.
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        return new WhereClauses.Expression[]{SUBHEADER_COLUMN};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new StringAttributeFactory(this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        // The value is computed per row and has no sort key here, so any attempt to order by it
        // throws.
        throw new IllegalStateException("Ordering by subheader not supported");
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        SortOrder idColumn = new SortOrder("_id", 2);
        // The raw SQL of the subheader expression is used as the cursor column name, so it must
        // match the projected expression character for character.
        return new ValueToStringConverter(this.attributeName, uri, SelectorFunction.queryLinkedMap(SUBHEADER_COLUMN.toRawSql(), cursor, idColumn), 0);
    }
}
