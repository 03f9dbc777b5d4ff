/*
 * Contract for turning a JSON object into an observable stream of filter-attribute results.
 */
package app.almetec;

import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import rx.Observable;

public interface JsonParser {

    Observable<Result<FilterAttribute.Visitable>> parse(JsonObject json);
}
