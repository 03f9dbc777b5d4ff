package functions;

import android.database.Cursor;

import binding.ModelBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas over a captured target, one per kind: kind 7 reads a model from the cursor's
 * current row through the captured binding.
 */
public final class MappingLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public MappingLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 7:
                return ((ModelBinding) this.target).apply((Cursor) input);
            default:
                throw new IllegalStateException("No lambda of kind " + this.kind);
        }
    }
}
