/*
 * Supplies the customer-status attribute from contacts.customer_status. No join is added, so
 * contacts must already be in the query. Sorting uses a CASE expression that replaces each status
 * code with its CustomerStatus ordinal, and results are mapped by _id into StatusAttributeData
 * values.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import cursors.SortOrder;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import contacts2.CustomerStatus;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.StatusAttributeData;

public final class CustomerStatusFetcher extends FilterAttribute {
    public static final sql.WhereClauses.Condition customerStatusColumn = sql.WhereClauses.column("contacts", "customer_status");

    public CustomerStatusFetcher() {
        super("customer_status");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        return false;
    }

    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{customerStatusColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(StatusAttributeData.class, attributeName);
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        // Maps each status value to its declaration order so sorting follows the enum
        sql.WhereClauses.Condition caseExpression = new sql.WhereClauses.Condition();
        // Set when some status has a null code; it decides whether an outer CASE needs its own
        // closing END.
        boolean nullMatched = false;
        for (CustomerStatus status : CustomerStatus.values()) {
            if (status.getCode() == null) {
                caseExpression.expression.append("CASE WHEN ");
                caseExpression.append(customerStatusColumn);
                caseExpression.expression.append(" IS NULL THEN " + status.ordinal() + " ELSE ");
                nullMatched = true;
                // Only the first null-coded status gets the IS NULL branch; any later ones are not
                // used here.
                break;
            }
        }
        // Worked case: with statuses A code 'a', B code null and C code 'c', the text becomes CASE
        // WHEN contacts.customer_status IS NULL THEN 1 ELSE CASE contacts.customer_status WHEN 'a'
        // THEN 0 WHEN 'c' THEN 2 END END. A code not in the enum gives NULL.
        caseExpression.expression.append("CASE ");
        caseExpression.append(customerStatusColumn);
        sql.WhereClauses.Condition result = null;
        for (CustomerStatus status : CustomerStatus.values()) {
            String value = status.getCode();
            // A null status value is matched through an IS NULL test ahead of this CASE and not as a string literal.
            if (value != null) {
                caseExpression.when(sql.WhereClauses.literal(value));
                caseExpression.then(sql.WhereClauses.literal(status.ordinal()));
            }
            // result is only assigned inside this loop, so the append after it relies on
            // CustomerStatus having at least one constant.
            result = caseExpression;
        }
        result.expression.append(nullMatched ? " END END" : " END");
        return result;
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<StatusAttributeData>(
                attributeName,
                uris,
                cursor.toMap(new SortOrder("_id", 2), new CursorRowMapper(18))
        );
    }
}
