package people;

/**
 * Kind of person a call was made with, as reported in call summary events.
 */
public enum PersonType {
    LEAD,
    CONTACT
}
