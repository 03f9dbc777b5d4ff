/*
 * Pulls the UI part out of a PresenterUserInput and throws IllegalArgumentException when it is
 * null, reusing one stateless shared instance.
 */
package filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterPartUnwrapper extends Lambda implements Function1 {
    /**
     * The single argument to invoke must be a PresenterUserInput, or the cast throws
     * ClassCastException.
     */
    public static final FilterPartUnwrapper INSTANCE = new FilterPartUnwrapper(1);

    @Override
    public final Object invoke(Object o) {
        FilterUiPart presenter = ((SingleFilterUiPresenter.PresenterUserInput) o).presenter;
        if (presenter == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return presenter;
    }

    public FilterPartUnwrapper(int arity) {
        super(arity);
    }
}
