package app.filter3;

/**
 * Whether a filter keeps the records that have a value or those that have none.
 */
public enum DateFilterMode {
    WITH, WITHOUT
}
