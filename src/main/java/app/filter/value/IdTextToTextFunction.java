/*
 * Extracts the display text from an IdText. FilterValuesProvider passes the shared instance to
 * SelectionLabels as the label function.
 */
package app.filter.value;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IdTextToTextFunction extends Lambda implements Function1 {
    /**
     * Holds no state, so one instance is shared.
     */
    public static final IdTextToTextFunction INSTANCE = new IdTextToTextFunction(1);

    public IdTextToTextFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        FilterValuesProvider.IdText idText = (FilterValuesProvider.IdText) obj;
        return idText.text;
    }
}
