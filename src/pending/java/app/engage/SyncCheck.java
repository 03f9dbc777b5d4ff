package app.engage;

import app.features.Features.Feature;
import rx.Observable;

/**
 * Reports, per feature, a stream of boolean results; what true means is left to implementations.
 */
public interface SyncCheck {
    Observable<Boolean> check(Feature feature);
}
