/*
 * Reads a boolean attribute from a cursor column as text and wraps it in a BooleanValue.
 */
package app.filters;

import com.selratia.base.util.CaseInsensitiveCursor;

import app.filters.FilterAttribute.Visitable;
import cursors.SortOrder;

public final class BooleanReader extends FilterAttribute.AttributeValueFactory {

    public final SortOrder parser;

    public BooleanReader(String attributeName) {
        super(attributeName);
        parser = new SortOrder(attributeName, 0);
    }

    @Override
    public Visitable toValue(CaseInsensitiveCursor cursor) {
        final String value = (String) parser.apply(cursor);
        // Only "1" or any casing of "true" gives true. "0", "yes" or a null column give false,
        // because both checks return false on null.
        return new BooleanValue("1".equalsIgnoreCase(value) || Boolean.valueOf(value));
    }

}
