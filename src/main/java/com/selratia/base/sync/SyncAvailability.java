/*
 * Reports whether sync is enabled as an RxJava Observable of Boolean values.
 */
package com.selratia.base.sync;

public interface SyncAvailability {
    rx.Observable<Boolean> observeSyncEnabled();
}
