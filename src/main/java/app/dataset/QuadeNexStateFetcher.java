/*
 * Streams DataSetHolder results, such as a wrapped spec or NotFound.
 */
package app.dataset;

import rx.Observable;

public interface QuadeNexStateFetcher {
    Observable<DataSetHolder> fetch();
}
