package payloads;

/**
 * What app.listener.ItemListener receives, one per call. No caller reads a member of it.
 */
public interface Payload {
}
