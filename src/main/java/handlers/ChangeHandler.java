package handlers;

/**
 * The model graph's handler of synced changes, as the post executor keeps it for its change
 * filter; no caller reads a member of it.
 */
public interface ChangeHandler {
}
