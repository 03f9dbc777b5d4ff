/*
 * The four modes a tags list screen can show.
 */
package app.ui.tasks;

public enum TagsListMode {
    EMPTY,
    SEARCH,
    RECENT,
    ALL
}
