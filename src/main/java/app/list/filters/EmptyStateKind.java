/*
 * Four constants naming the entity kinds an empty state distinguishes.
 */
package app.list.filters;

public enum EmptyStateKind {
    CONTACTS,
    LEADS,
    DEALS,
    COMPANY
}
