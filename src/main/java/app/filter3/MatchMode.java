package app.filter3;

/**
 * Whether a multi-value filter matches records holding any or all of the chosen values.
 */
public enum MatchMode {
    ANY, ALL
}
