package app.working.representation;

/**
 * How a working list is shown: as a list, on a map, as cards, or by pipeline stage. Stored by
 * name, so the names must not change.
 */
public enum ListDataSource {
    LIST,
    MAP,
    CARDS,
    STAGE_VIEW
}
