package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Owner;

import app.filters.StringValue;
import app.filters.UserAttributeData;

import java.util.Map;

/**
 * Reads single values out of a parsed entity's attribute values; a value of another type counts
 * as absent.
 */
public final class AttributeValues {

    private AttributeValues() {
    }

    /**
     * The owner's user id. Every entity shown on the map has an owner, so one that is missing
     * fails here.
     */
    public static long getOwnerId(Map values) {
        Object owner = values.get(new Attribute(Owner.ATTRIBUTE, null, 2, null));
        if (owner instanceof UserAttributeData) {
            return ((UserAttributeData) owner).getUserId();
        }
        throw new IllegalStateException("Expected an owner among " + values);
    }

    public static String getString(Map values, Attribute attribute) {
        Object value = values.get(attribute);
        return value instanceof StringValue ? ((StringValue) value).value : null;
    }
}
