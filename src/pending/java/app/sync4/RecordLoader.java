package app.sync4;

import app.reactive.ResultStream;

/**
 * Loads one record by id from the named table as a result stream.
 */
public interface RecordLoader {
    ResultStream getRecord(long id, String table);
}
