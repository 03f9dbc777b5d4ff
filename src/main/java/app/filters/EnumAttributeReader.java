/*
 * Reads an attribute stored as JSON text in a cursor column and parses it with the shared Gson
 * instance into the Visitable class given to the constructor.
 */
package app.filters;

import com.selratia.base.util.CaseInsensitiveCursor;

import app.filters.FilterAttribute.Visitable;
import cursors.SortOrder;

public final class EnumAttributeReader extends FilterAttribute.AttributeValueFactory {

    public final Class<? extends Visitable> enumClass;
    public final SortOrder parser;

    public EnumAttributeReader(Class dataClass, String attributeName) {
        super(attributeName);

        enumClass = dataClass;

        parser = new SortOrder(attributeName, 0);
    }

    @Override
    public Visitable toValue(CaseInsensitiveCursor cursor) {
        String value = (String) parser.apply(cursor);

        final Visitable attributeData = (Visitable) GsonFactory.gson.fromJson(value, enumClass);

        // Gson returns null for a null column. A missing value therefore becomes the
        // NoEnrollmentAttributeData singleton instead of null.
        return attributeData == null ? NoEnrollmentAttributeData.INSTANCE : attributeData;
    }
}
