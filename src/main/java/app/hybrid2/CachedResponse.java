/*
 * One request's cached answer: its data, response metadata and actionable item counts, with a
 * staleness flag, each field set once in the constructor.
 */
package app.hybrid2;

public final class CachedResponse<T> {
    public final T data;
    public final CentersResponseMetadata metadata;
    public final boolean isStale;
    public final ActionableItems actionableItems;

    public CachedResponse(T data, CentersResponseMetadata metadata, boolean isStale, ActionableItems actionableItems) {
        this.data = data;
        this.metadata = metadata;
        this.isStale = isStale;
        this.actionableItems = actionableItems;
    }
}
