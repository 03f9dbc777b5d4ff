/*
 * Holds a mutable raw LinkedList exposed directly as a public field; it has no methods of its own.
 */
package app.database2;

import java.util.LinkedList;

public final class PendingQueue {
    public final LinkedList items = new LinkedList();
}
