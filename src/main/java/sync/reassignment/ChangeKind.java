/*
 * Two change kinds, each carrying a lowercase code string; Companion is an empty nested holder
 * with no members.
 */
package sync.reassignment;

public enum ChangeKind {
    UPDATE("update"),
    CREATE("create");

    public static final Companion Companion = new Companion();
    private final String code;

    ChangeKind(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
    }
}
