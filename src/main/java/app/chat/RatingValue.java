/*
 * Two-value rating, GOOD or BAD, with no fields or methods of its own.
 */
package app.chat;

public enum RatingValue {
    GOOD,
    BAD
}
