/*
 * Four kinds of screen: generic list, cards, map and stage view.
 */
package app.dashboard;

public enum ItemCountScreen {
    GENERIC_LIST,
    CARDS,
    MAP,
    STAGE_VIEW
}
