package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import contacts2.CustomerStatus;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filtering.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.StatusAttributeData;

/**
 * Customer status filter read from contacts.customer_status.
 */
public final class CustomerStatusFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 customerStatusColumn = yk.b_2.d("contacts", "customer_status");

    public CustomerStatusFetcher() {
        super("customer_status");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 query, yk.b_2.b_3 condition, boolean filteringDisabled) {
        return false;
    }

    @Override
    public yk.b_2.d_2[] getProjection() {
        return new yk.b_2.d_2[]{customerStatusColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(StatusAttributeData.class, attributeName);
    }

    @Override
    public yk.b_2.e_2 getTable() {
        // Maps each status value to its declaration order so sorting follows the enum
        yk.b_2.b_3 caseExpression = new yk.b_2.b_3();
        caseExpression.a.append("CASE ");
        caseExpression.n(customerStatusColumn);
        yk.b_2.b_3 result = null;
        for (CustomerStatus status : CustomerStatus.values()) {
            String value = status.getValue();
            // A null status value is matched through yk.b_2.r() and not as a string literal.
            caseExpression.E(value == null ? yk.b_2.r() : yk.b_2.m(value));
            caseExpression.D(yk.b_2.l(status.ordinal()));
            result = caseExpression;
        }
        // result stays null when CustomerStatus has no constants, and this line then throws; there
        // must be at least one status.
        result.a.append(" END");
        return result;
    }

    @Override
    public FilterAttribute.QueryResult createResult(xk.b_2 cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<StatusAttributeData>(
                attributeName,
                uris,
                cursor.b(new xk.c_2("_id", 2), new CursorRowMapper(18))
        );
    }
}
