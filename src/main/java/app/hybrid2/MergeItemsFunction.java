package app.hybrid2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the fetched responses, keyed by request, to the combiner's adapter together with the
 * items they were fetched for, which builds the output items from them.
 */
public final class MergeItemsFunction extends Lambda implements Function1 {
    public final ListCombiner combiner;
    public final List data;

    public MergeItemsFunction(ListCombiner combiner, List data) {
        super(1);
        this.combiner = combiner;
        this.data = data;
    }

    @Override
    public final Object invoke(Object response) {
        return this.combiner.adapter.fetchData(this.data, (Map) response);
    }
}
