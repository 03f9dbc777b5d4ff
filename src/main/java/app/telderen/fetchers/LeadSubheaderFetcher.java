/*
 * Builds a subheader string for leads from a joined contact_data row. The string is empty when
 * last_name is null. Otherwise it is title and company_name combined with ", ", falling back to
 * company_name and then to title. addCondition adds the join, getProjection selects the CASE
 * expression, and createResult collects it per _id. Sorting by this attribute is not supported.
 */
package app.telderen.fetchers;

import static com.selratia.base.util.SelectorFunction.queryLinkedMap;
import static sql.WhereClauses.column;
import static sql.WhereClauses.field;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery.SelectQuery.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Ordering;

import java.util.LinkedHashMap;

public final class LeadSubheaderFetcher extends FilterAttribute {

    public static final Condition SUBHEADER;

    static {
        // In the otherwise branch, coalesce takes the first non-null of: the concatenation,
        // company_name, then title.
        Condition subheader = WhereClauses.caseExpression();
        Condition lastNameIsNull = field("last_name");
        lastNameIsNull.setOperator("IS");
        lastNameIsNull.setNull();
        subheader.when(lastNameIsNull);
        subheader.then(WhereClauses.stringLiteral(""));
        subheader.otherwise(WhereClauses.coalesce(WhereClauses.concat(", ", column("LeadSubheaderFetcher", "title"), field("company_name")),
                field("company_name"), column("LeadSubheaderFetcher", "title")));
        SUBHEADER = subheader;
    }

    public LeadSubheaderFetcher() {
        super("lead_subheader_device_only");
    }

    @Override
    public final boolean addCondition(FilterableModel resource, SqlCompiledQuery builder, Condition query, boolean joinHasBeenRequested) {
        // The join alias "LeadSubheaderFetcher" must match the column qualifiers used in
        // SUBHEADER. Renaming one requires renaming the other.
        JoinBuilder contactsTable = (JoinBuilder) builder.reset().join("contact_data");
        Condition contactLeadId = CursorRowMapper.createSlotQueryWithFilter(contactsTable, "LeadSubheaderFetcher", "LeadSubheaderFetcher", "lead_id", "==");
        // The join is on contact_data.lead_id equal to leads.id; the resource argument is not
        // consulted.
        contactLeadId.setRightColumn("leads", "id");
        contactsTable.on(contactLeadId);

        // This always returns false; the filter query and joinHasBeenRequested are ignored.
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{SUBHEADER};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new StringAttributeFactory(this.attributeName);
    }

    @Override
    public final Ordering getTable() {
        // This always throws, so this attribute must not be used as a sort key.
        throw new IllegalStateException("Ordering by subheader not supported");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        final SortOrder order = new SortOrder("_id", 2);
        // Subheaders are read by the CASE expression's raw SQL and keyed by the _id column.
        final LinkedHashMap<Long, String> subheaders = queryLinkedMap(SUBHEADER.toRawSql(), cursor, order);

        return new ValueToStringConverter(this.attributeName, uris, subheaders, 0);
    }
}
