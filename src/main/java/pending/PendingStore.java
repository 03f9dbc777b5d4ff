package pending;

/**
 * Holds a value that waits to be handed on at the next sync (read by SyncRunner).
 */
public interface PendingStore {
    boolean isEmpty();

    String getValue();
}
