package app.singlefilter;

import interop.FeatureContext;
import streams.CombinedObservable;

/**
 * Derives the effect stream from an initial state and the view actions.
 */
public interface StateEffects<ViewState, ViewAction> {
    CombinedObservable effects(Object state, FeatureContext viewActions);
}
