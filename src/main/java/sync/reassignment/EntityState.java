/*
 * Three entity states with lowercase codes; ReassignmentDispatcher.invalidateRelated writes the
 * INVALID code into the state column.
 */
package sync.reassignment;

public enum EntityState {
    NEW("new"),
    SEEN("seen"),
    INVALID("invalid");

    public static final Companion Companion = new Companion();
    private final String code;

    EntityState(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
    }
}
