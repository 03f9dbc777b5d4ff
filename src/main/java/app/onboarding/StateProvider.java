package app.onboarding;

/**
 * Source of the child view shown on a slide, as a stream.
 */
public interface StateProvider {
    rx.Observable<ChildView> stateStream();
}
