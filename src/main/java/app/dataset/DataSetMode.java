package app.dataset;

/**
 * Where a data set's cards come from. ModeRoutingDataSetSource branches on the ordinal, so the
 * order is local, hybrid, remote.
 */
public enum DataSetMode {
    LOCAL,
    HYBRID,
    REMOTE
}
