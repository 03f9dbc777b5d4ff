package filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a filter part's selection into a user input event of the presenter.
 */
public final class FilterStateWrapper extends Lambda implements Function1 {
    public final FilterUiPart part;

    /**
     * Binds one part. Every selection received becomes an input event carrying that part.
     */
    public FilterStateWrapper(FilterUiPart part) {
        super(1);
        this.part = part;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectedValues selection = (SelectedValues) obj;
        return new SingleFilterUiPresenter.PresenterUserInput(part, selection);
    }
}
