/*
 * Chooses between matching a text value exactly or by containment.
 */
package app.filter3;

public enum ExactContains {
    EXACT, CONTAINS
}
