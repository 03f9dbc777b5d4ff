/*
 * Makes StringValue attributes from one cursor column. The column's extractor is created once and
 * reused for every row.
 */
package app.filters;

import com.selratia.base.util.CaseInsensitiveCursor;

public final class StringAttributeFactory extends FilterAttribute.AttributeValueFactory {

    public final cursors.SortOrder extractor;

    public StringAttributeFactory(String column) {
        super(column);
        extractor = new cursors.SortOrder(column, 0);
    }

    @Override
    public final FilterAttribute.Visitable toValue(CaseInsensitiveCursor c) {
        // The extractor's result is cast to String, so it must produce a String or null for this
        // column.
        final String param = (String) extractor.apply(c);
        return new StringValue(param);
    }
}
