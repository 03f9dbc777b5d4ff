/*
 * Two modes a list can run in: a plain list or a picker.
 */
package app.list.filters;

public enum ListType {
    LIST,
    PICKER
}
