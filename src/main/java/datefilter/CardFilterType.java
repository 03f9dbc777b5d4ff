/*
 * Chooses between MY and EVERYONE as the scope of a card filter.
 */
package datefilter;

public enum CardFilterType {
    MY, EVERYONE
}
