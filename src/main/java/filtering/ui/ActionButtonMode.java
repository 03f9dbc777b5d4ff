package filtering.ui;

/**
 * What the filter header's action button does when tapped: clear the selection, select every
 * value, or nothing.
 */
public enum ActionButtonMode {
    CLEAR,
    SELECT_ALL,
    NO_OP
}
