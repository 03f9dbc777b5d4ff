/*
 * Four visibility levels, each paired with the lowercase string an email profile stores per record
 * type. ResourceVisibility.isVisible turns that string into a level by matching getValue.
 */
package visibility;

public enum VisibilityLevel {
    VISIBLE("visible"),
    NOT_VISIBLE("not_visible"),
    VISIBLE_IF_OWNER("visible_if_owner"),
    VISIBLE_IF_OWNER_OR_COLLABORATOR("visible_if_owner_or_collaborator");

    public static final Companion Companion = new Companion();
    private final String value;

    private VisibilityLevel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {}
}
