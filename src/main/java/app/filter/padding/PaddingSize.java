/*
 * Lists two padding sizes, REGULAR and SMALL, in that order.
 */
package app.filter.padding;

public enum PaddingSize {
    REGULAR,
    SMALL
}
