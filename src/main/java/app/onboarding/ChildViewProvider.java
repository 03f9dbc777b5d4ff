package app.onboarding;

/**
 * Gives the stream of child views a slide shows under its text.
 */
public interface ChildViewProvider {
    rx.Observable getChildView();
}
