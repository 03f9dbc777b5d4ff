/*
 * Exposes a lead's phone and mobile numbers as one filter attribute. addCondition joins
 * contact_data under the alias LeadPhonesFetcher, matching its lead_id against leads.id, and
 * getProjection selects the lead id plus the two number columns. createResult turns each cursor
 * row, keyed by _id, into a ContactPhoneAttribute through LeadPhonesRowMapper. Sorting on the
 * combined attribute throws.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.ContactPhoneAttribute;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadPhonesColumn extends FilterAttribute {
    /**
     * These qualified columns are public because LeadPhonesRowMapper reads them back from the
     * cursor by their raw SQL text, so renaming one here changes both what is selected and what is
     * read.
     */
    public static final WhereClauses.Condition ID_COLUMN = WhereClauses.qualifiedColumn("leads", "_id");
    public static final WhereClauses.Condition PHONE_COLUMN = WhereClauses.qualifiedColumn("LeadPhonesFetcher", "phone");
    public static final WhereClauses.Condition MOBILE_COLUMN = WhereClauses.qualifiedColumn("LeadPhonesFetcher", "mobile");

    public LeadPhonesColumn() {
        super("phone_numbers");
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel model, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        // The join must exist before createSlotQueryWithFilter runs, since the returned condition
        // is attached to this join under the LeadPhonesFetcher alias.
        SqlQuery.SelectBuilder.JoinBuilder join = ((SqlQuery.SelectBuilder.JoinBuilder) builder.getBuilder().join("contact_data"));
        WhereClauses.Condition whereQuery = CursorRowMapper.createSlotQueryWithFilter(join, "LeadPhonesFetcher", "LeadPhonesFetcher", "lead_id", "==");
        // Binds the right side of the lead_id == comparison to leads.id, so each lead is matched
        // with its contact data row.
        whereQuery.setRight("leads", "id");
        join.addWhere(whereQuery);
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        return new WhereClauses.Expression[]{ID_COLUMN, PHONE_COLUMN, MOBILE_COLUMN};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new EnumAttributeReader(ContactPhoneAttribute.class, this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        // One sort key cannot order two separate columns, so phone and mobile would each need
        // their own sort.
        throw new UnsupportedOperationException("Sorting should be handled separately for phone and mobile fields");
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        // Each row is keyed by its _id column and mapped by a fresh LeadPhonesRowMapper.
        return new MappedAttribute<>(this.attributeName, uri, cursor.toMap(new SortOrder("_id", 2), new LeadPhonesRowMapper()));
    }
}
