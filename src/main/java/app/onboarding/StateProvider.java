package app.onboarding;

/**
 * Source of the child view shown on a slide, as a stream.
 */
public interface StateProvider extends ChildViewProvider {
    rx.Observable<ChildView> stateStream();

    /** A slide reads this stream as its child view provider's. */
    @Override
    default rx.Observable getChildView() {
        return stateStream();
    }
}
