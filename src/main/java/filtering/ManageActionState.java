package filtering;

/**
 * How a manage-list button shows: hidden, shown but disabled, or shown and enabled.
 */
public enum ManageActionState {
    HIDDEN,
    DISABLED,
    ENABLED
}
