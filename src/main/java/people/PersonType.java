package people;

/**
 * Kind of person a call was made with, as reported in call summary events.
 */
public enum PersonType {
    LEAD,
    CONTACT;

    /** The kind of a callable type name ("Lead" or "Contact"). */
    public static PersonType from(String callableType) {
        if ("Lead".equalsIgnoreCase(callableType)) {
            return LEAD;
        }
        if ("Contact".equalsIgnoreCase(callableType)) {
            return CONTACT;
        }
        throw new IllegalArgumentException(callableType);
    }
}
