/*
 * Enum with two constants, MY and EVERYONE. It carries no data.
 */
package communication;

public enum LastCommunicationAttribute {
    MY,
    EVERYONE
}
