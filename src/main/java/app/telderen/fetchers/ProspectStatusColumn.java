/*
 * Exposes a contact's prospect_status column, which is read straight from the contacts table, so
 * addCondition adds no join. For sorting, getTable builds a CASE expression that maps each
 * ProspectStatus code to the ordinal of its enum constant. Order therefore follows the enum
 * declaration rather than the text of the codes. createResult maps each row, keyed by _id, through
 * CursorRowMapper.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.DealStatusAttributeData;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;

import agenda.CursorRowMapper;
import contacts2.ProspectStatus;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ProspectStatusColumn extends FilterAttribute {
    /**
     * Shared by the projection and the sort expression, so both refer to the same
     * contacts.prospect_status column.
     */
    public static final WhereClauses.Condition PROSPECT_STATUS_COLUMN = WhereClauses.qualifiedColumn("contacts", "prospect_status");

    public ProspectStatusColumn() {
        super("prospect_status");
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel model, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        return new WhereClauses.Expression[]{PROSPECT_STATUS_COLUMN};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new EnumAttributeReader(DealStatusAttributeData.class, this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        // Sorts by the enum order of the status values
        WhereClauses.Condition when = new WhereClauses.Condition();
        // Builds "CASE <prospect_status> WHEN <code> THEN <ordinal> ... END" text by hand; the
        // closing END is appended only after the loop.
        when.sql.append("CASE ");
        when.append(PROSPECT_STATUS_COLUMN);
        WhereClauses.Condition result = null;
        for (ProspectStatus status : ProspectStatus.values()) {
            String dbValue = status.getCode();
            // A constant without a code gets a NULL literal in its WHEN branch instead of a string
            // literal.
            when.addWhen(dbValue == null ? WhereClauses.nullLiteral() : WhereClauses.stringLiteral(dbValue));
            // For example, the first declared status sorts as 0 and the third as 2, so reordering
            // the enum constants changes the sort order.
            when.addThen(WhereClauses.intLiteral(status.ordinal()));
            // result is set only inside the loop, so ProspectStatus must declare at least one
            // constant before " END" is appended.
            result = when;
        }
        result.sql.append(" END");
        return result;
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        return new MappedAttribute<>(this.attributeName, uri, cursor.toMap(new SortOrder("_id", 2), new CursorRowMapper(19)));
    }
}
