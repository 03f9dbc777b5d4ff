/*
 * Wraps a function that turns supreme objects into a Result, and guarantees that a Result is
 * always returned. A null input skips the delegate. A null input, or a null result from the
 * delegate, is replaced by a Failure with reason SUPREME_OBJECT_MISSING carrying a
 * SupremeObjectMissingException built from missingId.
 */
package app.almetec;

import com.selratia.base.smartlists.hybrid.SupremeObjectMissingException;
import app.filters.FilterAttribute;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SupremeObjectFallback extends Lambda implements Function1 {
    public final Function1 delegate;
    public final String missingId;

    public SupremeObjectFallback(Function1<Object, ? extends Result<? extends FilterAttribute.Visitable>> delegate, String missingId) {
        // The argument 1 declares this Lambda's arity, matching Function1.
        super(1);
        this.delegate = delegate;
        this.missingId = missingId;
    }

    @Override
    public Object invoke(Object supremeObjects) {
        Result result;
        if (supremeObjects == null) {
            result = null;
        } else {
            result = (Result) delegate.invoke(supremeObjects);
        }
        // Any non-null delegate result is passed through unchanged, including a Failure the
        // delegate produced itself.
        return result != null ? result : new Result.Failure<>(
                Result.Failure.Reason.SUPREME_OBJECT_MISSING,
                new SupremeObjectMissingException(missingId)
        );
    }
}
