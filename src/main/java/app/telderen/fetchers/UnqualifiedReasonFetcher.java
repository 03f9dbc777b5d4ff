/*
 * Resolves the name of a lead's unqualify reason. It joins lead_unqualified_reasons under the
 * alias LeadUnqualifiedReasonFetcher, matching that table's id to leads.unqualify_reason_id. It
 * then projects the reason name, sorts on it with localized collation, and collects names per _id
 * into a ValueToStringConverter.
 */
package app.telderen.fetchers;

import static com.selratia.base.util.SelectorFunction.queryLinkedMap;
import static sql.WhereClauses.column;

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
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Ordering;

import java.util.LinkedHashMap;

public final class UnqualifiedReasonFetcher extends FilterAttribute {

    /**
     * This qualifier must equal the join alias used in addCondition and the column returned by
     * getTable.
     */
    public static final Condition NAME = column("LeadUnqualifiedReasonFetcher", "name");

    public UnqualifiedReasonFetcher() {
        super("unqualified_reason");
    }

    @Override
    public final boolean addCondition(FilterableModel resource, SqlCompiledQuery builder, Condition query, boolean joinHasBeenRequested) {
        // The join is added to the reset builder. The filter query and joinHasBeenRequested are
        // not used, and the method always returns false.
        final JoinBuilder selectBuilder = (JoinBuilder) builder.reset().join("lead_unqualified_reasons");
        final Condition whereClause = CursorRowMapper.createSlotQueryWithFilter(selectBuilder, "LeadUnqualifiedReasonFetcher", "LeadUnqualifiedReasonFetcher", "id", "==");
        whereClause.setRightColumn("leads", "unqualify_reason_id");

        selectBuilder.on(whereClause);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{NAME};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new StringAttributeFactory(this.attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public final Ordering getTable() {
        // This is the same column as NAME, built again for ordering.
        return column("LeadUnqualifiedReasonFetcher", "name");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        final String nameToken = NAME.toRawSql();
        // emailMap holds the reason names read by NAME's raw SQL, keyed by the _id column.
        LinkedHashMap<Long, String> emailMap = queryLinkedMap(nameToken, cursor, new SortOrder("_id", 2));

        return new ValueToStringConverter(this.attributeName, uris, emailMap, 0);
    }
}
