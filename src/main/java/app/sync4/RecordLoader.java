/*
 * Contract for loading a record by id and table name as an Rx Observable.
 */
package app.sync4;

import rx.Observable;

public interface RecordLoader {
    Observable getRecord(long id, String table);
}
