/*
 * Kinds of invitee, each tied to a fixed type-name string. fromTypeName maps a string back by
 * scanning the values.
 */
package appointments;

public enum InvitableType {
    LEAD("Lead"),
    CONTACT("Contact"),
    USER("User"),
    UNMATCHED("Unmatched");

    private final String mTypeName;

    InvitableType(String typeName) {
        mTypeName = typeName;
    }

    /**
     * Matching is exact and case-sensitive, so "Lead" gives LEAD while "lead" or null throws
     * IllegalArgumentException after the scan finds nothing.
     */
    public static InvitableType fromTypeName(String typeName) {
        for (InvitableType invitableType : values()) {
            if (invitableType.mTypeName.equals(typeName)) {
                return invitableType;
            }
        }
        throw new IllegalArgumentException();
    }

    public final String getTypeName() {
        return mTypeName;
    }
}
