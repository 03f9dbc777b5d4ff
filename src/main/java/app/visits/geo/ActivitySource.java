/*
 * Contract for a source of activity results that can also be asked to resolve a ResolutionHandler.
 */
package app.visits.geo;

import app.location.ResolutionHandler;

public interface ActivitySource {
    void resolve(ResolutionHandler resolvable);

    io.reactivex.internal.operators.flowable.FlowableMap getActivities();
}
