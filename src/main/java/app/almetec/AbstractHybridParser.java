/*
 * Adapts parse2 to the JsonParser contract: parse runs the subclass's parse2 and turns any
 * exception it throws synchronously into a one-item observable of Result.Failure, so callers get
 * failures as values.
 */
package app.almetec;

import app.filters.FilterAttribute;
import com.selratia.base.smartlists.hybrid.MissingJsonDataException;
import com.google.gson.JsonObject;

public abstract class AbstractHybridParser implements JsonParser {

    @Override
    public final rx.Observable<Result<FilterAttribute.Visitable>> parse(JsonObject json) {
        try {
            return this.parse2(json);
        } catch (MissingJsonDataException e) {
            return rx.internal.util.ScalarSynchronousObservable.create(new Result.Failure<>(Result.Failure.Reason.MISSING_JSON_DATA, e));
        } catch (Exception e) {
            return rx.internal.util.ScalarSynchronousObservable.create(new Result.Failure<>(Result.Failure.Reason.PARSING_ERROR, e));
        }
    }

    public abstract rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) throws MissingJsonDataException;
}
