/*
 * Emits one Unit per completed sync; CentersLoader rereads the cache each time.
 */
package app.hybrid2;

import kotlin.Unit;

public interface ObnoTroSource {

    rx.Observable<Unit> observeSyncState();
}
