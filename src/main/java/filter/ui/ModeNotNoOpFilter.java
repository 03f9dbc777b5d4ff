/*
 * Predicate that is true for any PresenterUserInput not equal to the shared EMPTY value. The check
 * tolerates null, so a null input counts as true.
 */
package filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModeNotNoOpFilter extends Lambda implements Function1 {
    public static final ModeNotNoOpFilter INSTANCE = new ModeNotNoOpFilter(1);

    @Override
    public final Object invoke(Object o) {
        return Boolean.valueOf(!Intrinsics.areEqual((SingleFilterUiPresenter.PresenterUserInput) o, SingleFilterUiPresenter.PresenterUserInput.EMPTY));
    }

    public ModeNotNoOpFilter(int arity) {
        super(arity);
    }
}
