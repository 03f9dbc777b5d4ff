/*
 * Related entity kinds with capitalised codes; ReassignmentDispatcher matches those codes against
 * related_entity_type in its queries and updates.
 */
package sync.reassignment;

public enum RelatedEntityType {
    TASK("Task"),
    APPOINTMENT("Appointment");

    public static final Companion Companion = new Companion();
    private final String code;

    RelatedEntityType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
    }
}
