/*
 * Builds a filter attribute from one JSON member in two steps and emits it once as a successful
 * Result. First a reader function turns the member into a value of type T, then a mapper turns
 * that value into the attribute.
 */
package app.almetec;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function1;
import rx.Observable;

public final class MappedFieldParser<T> extends AbstractHybridParser {

    public final String key;

    public final FunctionReferenceImpl valueMapper;

    public final FunctionReferenceImpl valueReader;

    public MappedFieldParser(String str, Function1<? super JsonElement, ? extends T> function1, Function1<? super T, ? extends FilterAttribute.Visitable> function12) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.key = str;
        // Both functions must be FunctionReferenceImpl instances, such as the shared wrap
        // functions in this package; any other Function1 fails these casts.
        this.valueReader = (FunctionReferenceImpl) function1;
        this.valueMapper = (FunctionReferenceImpl) function12;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement element = JsonExtensionsKt.requireMember(json, this.key);
        if (element instanceof JsonNull) {
            element = null;
        }
        // The reader is skipped for JSON null, but the mapper still runs and receives null, so
        // every mapper used here must accept null.
        Result.Success success = new Result.Success<>(((Function1) this.valueMapper).invoke(element != null ? ((Function1) this.valueReader).invoke(element) : null));
        return rx.internal.util.ScalarSynchronousObservable.create(success);
    }
}
