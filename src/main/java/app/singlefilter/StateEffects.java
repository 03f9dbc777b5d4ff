/*
 * Turns a view state and a stream of view actions into a stream of effects.
 */
package app.singlefilter;

import io.reactivex.Flowable;

public interface StateEffects<ViewState, ViewAction> {
    Flowable effects(Object state, Flowable viewActions);
}
