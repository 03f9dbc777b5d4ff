/*
 * Lists the map statistic kinds: active, filtered, converted and unqualified.
 */
package app.geo.map;

public enum StatisticKind {
    ACTIVE,
    FILTERED,
    CONVERTED,
    UNQUALIFIED
}
