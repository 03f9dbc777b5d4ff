package pending;

/**
 * Takes the value that a PendingStore held, when a sync hands it on (called by SyncRunner).
 */
public interface PendingHandler {
    void handle(String value);
}
