/*
 * Contract that reports a check on a Feature2 as an Observable of booleans.
 */
package app.engage;

import app.features.BooleanMetadataStorer.Feature2;
import rx.Observable;

public interface SyncCheck {
    Observable<Boolean> check(Feature2 feature);
}
