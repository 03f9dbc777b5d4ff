/*
 * Returns the localized filter_removed string. FilterValuesProvider passes an instance to
 * SelectionLabels alongside the loaded labels.
 */
package app.filter.value;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.R;
import kotlin.jvm.functions.Function1;

public final class RemovedLabelSupplier extends Lambda implements Function1 {

    public final FilterValuesProvider provider;

    public RemovedLabelSupplier(FilterValuesProvider filterValuesProvider) {
        super(1);
        this.provider = filterValuesProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is ignored, so every call yields the same text.
        return this.provider.context.getString(R.string.filter_removed);
    }
}
