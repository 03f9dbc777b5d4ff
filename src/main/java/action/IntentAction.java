package action;

/**
 * The intent actions an edit screen serves: editing a stored record or inserting a new one.
 */
public enum IntentAction {
    EDIT,
    INSERT
}
