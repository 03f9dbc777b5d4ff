package app.sync4;

import app.reactive.ResultStream;

/**
 * Produces a result stream for one record, identified by id and table.
 */
public interface RecordLoaderFactory {
    ResultStream getRecord(long id, String table);
}
