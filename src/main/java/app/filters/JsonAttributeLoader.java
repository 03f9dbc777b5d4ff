/*
 * Turns the JSON text in one cursor column into a ContentsValue that holds the parsed collection.
 * Parsing uses the shared GsonFactory instance and the type given by StringCollectionType.
 */
package app.filters;

import java.util.Collection;

import cursors.SortOrder;

import com.selratia.base.util.CaseInsensitiveCursor;

public final class JsonAttributeLoader extends FilterAttribute.AttributeValueFactory {

    public final SortOrder parser;

    public JsonAttributeLoader(String columnName) {
        super(columnName);
        parser = new SortOrder(columnName, 0);
    }

    @Override
    public FilterAttribute.Visitable toValue(CaseInsensitiveCursor cursor) {
        String result = (String) parser.apply(cursor);
        return new ContentsValue((Collection) GsonFactory.gson.fromJson(result, new StringCollectionType().getType()));
    }
}
