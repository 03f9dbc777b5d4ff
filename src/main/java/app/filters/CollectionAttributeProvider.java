/*
 * Turns a cursor column holding JSON text into a user list attribute. The column value is read as
 * a string through the SortOrder built for that column, then parsed by Gson into a collection
 * whose element type comes from UserCollectionTypeToken.
 */
package app.filters;

import java.util.Collection;

import com.selratia.base.util.CaseInsensitiveCursor;

import cursors.SortOrder;

public final class CollectionAttributeProvider extends FilterAttribute.AttributeValueFactory {

    public final SortOrder converter;

    public CollectionAttributeProvider(String columnName) {
        super(columnName);
        this.converter = new SortOrder(columnName, 0);
    }

    @Override
    public final FilterAttribute.Visitable toValue(CaseInsensitiveCursor cursor) {
        String json = (String) converter.apply(cursor);

        return new UserListAttributeData((Collection) GsonFactory.gson.fromJson(json, new UserCollectionTypeToken().getType()));
    }
}
