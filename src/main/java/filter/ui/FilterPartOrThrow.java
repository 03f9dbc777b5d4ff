/*
 * Pulls the UI part out of a PresenterUserInput and throws IllegalArgumentException when that part
 * is null. It is stateless and reused through one shared instance.
 */
package filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterPartOrThrow extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single input value that invoke expects.
     */
    public static final FilterPartOrThrow INSTANCE = new FilterPartOrThrow(1);

    @Override
    public final Object invoke(Object o) {
        FilterUiPart presenter = ((SingleFilterUiPresenter.PresenterUserInput) o).presenter;
        if (presenter == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return presenter;
    }

    public FilterPartOrThrow(int arity) {
        super(arity);
    }
}
