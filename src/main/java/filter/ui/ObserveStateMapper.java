package filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

/**
 * Maps a filter part to its state stream, with each emitted selection passed through a
 * DealFragment built for that part.
 */
public final class ObserveStateMapper extends Lambda implements Function1 {
    public static final ObserveStateMapper INSTANCE = new ObserveStateMapper(1);

    @Override
    public final Object invoke(Object o) {
        FilterUiPart part = (FilterUiPart) o;
        Observable<SelectedValues> stateStream = part.stateStream();
        FilterStateWrapper dealFragment = new FilterStateWrapper(part);
        // The adapter is given the variant number 26, which selects which function it applies.
        return stateStream.map(new RxFunctionAdapter(dealFragment, 26)::map);
    }

    public ObserveStateMapper(int arity) {
        super(arity);
    }
}
