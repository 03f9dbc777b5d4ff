/*
 * Turns one JSON entity plus its attribute values into a Result that holds either a T or a
 * failure.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import app.filters.FilterAttribute;
import app.almetec.Result;

import java.util.Map;

public interface EntityParser<T> {
    Result<T> parse(com.google.gson.JsonObject json, Map<Attribute, ? extends FilterAttribute.Visitable> map);
}
