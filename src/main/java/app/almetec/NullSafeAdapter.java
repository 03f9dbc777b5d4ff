/*
 * Wraps a ValueReader so that JSON null values become NoEnrollmentAttributeData without reaching
 * the delegate.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class NullSafeAdapter implements CustomFieldParser.ValueReader {

    public final CustomFieldParser.ValueReader delegate;
    public NullSafeAdapter(CustomFieldParser.ValueReader delegate) {
        this.delegate = delegate;
    }

    @Override
    public final FilterAttribute.Visitable readValue(JsonElement json) {
        // A Java null is not a JsonNull instance, so it is still passed on to the delegate.
        return json instanceof JsonNull ?

                (FilterAttribute.Visitable) NoEnrollmentAttributeData.INSTANCE:
                this.delegate.readValue(json);
    }
}
