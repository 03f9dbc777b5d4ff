/*
 * Declares the same id-and-table record lookup as RecordLoader, returning an Rx Observable.
 */
package app.sync4;

import rx.Observable;

public interface RecordLoaderFactory {
    Observable getRecord(long id, String table);
}
