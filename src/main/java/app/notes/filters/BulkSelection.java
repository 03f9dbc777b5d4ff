/*
 * Two bulk commands: clear the selection, or select everything.
 */
package app.notes.filters;

public enum BulkSelection {
    CLEAR,
    SELECT_ALL
}
