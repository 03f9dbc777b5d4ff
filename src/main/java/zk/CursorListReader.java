package zk;

import kotlin.coroutines.Continuation;

/**
 * Reads every row of a cursor into a list; a suspending read, so the continuation takes the result.
 */
public interface CursorListReader {
    Object readAll(Object cursor, Continuation continuation);
}
