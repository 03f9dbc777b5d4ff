package dealdetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Hands the deal details' Kotlin functions to rx: kinds 0 to 3 map one value (the deal's pipeline
 * id, the pipeline's stages, their validation, the stage state), kind 4 combines the pipeline id
 * with the configured pipelines.
 */
public final class TaggedDealFunction implements Func1, Func2 {
    public final Object delegate;
    public final int kind;

    public TaggedDealFunction(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        return ((Function1) this.delegate).invoke(value);
    }

    @Override
    public Object call(Object first, Object second) {
        return ((Function2) this.delegate).invoke(first, second);
    }
}
