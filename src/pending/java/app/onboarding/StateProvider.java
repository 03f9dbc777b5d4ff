package app.onboarding;

/**
 * Source of the child view shown on a slide, as a stream.
 */
public interface StateProvider {
    bx.m_2<ChildView> stateStream();
}
