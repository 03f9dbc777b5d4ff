/*
 * Immutable value of five inputs: three counts, a name filter text and a flag for whether first
 * sync completed. Equality, hashing and toString all cover every field, so two instances built
 * from the same values are interchangeable for comparison or as map keys.
 */
package app.functions;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateFactoryData {
    public final int allSolleVioCount;
    public final String filterByNameText;
    public final int filteredSolleVioCount;
    public final int supportedSolleVioCount;
    public final boolean wasFirstSyncCompleted;

    public EmptyStateFactoryData(final int allSolleVioCount, final int supportedSolleVioCount, final int filteredSolleVioCount, final String filterByNameText, final boolean wasFirstSyncCompleted) {
        // Only the text is null-checked. The counts are primitives and are stored unchecked, so
        // zero or negative values pass through as given.
        Intrinsics.checkNotNullParameter(filterByNameText, "filterByNameText");

        this.allSolleVioCount = allSolleVioCount;
        this.supportedSolleVioCount = supportedSolleVioCount;
        this.filterByNameText = filterByNameText;
        this.filteredSolleVioCount = filteredSolleVioCount;
        this.wasFirstSyncCompleted = wasFirstSyncCompleted;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyStateFactoryData)) return false;

        final EmptyStateFactoryData o = (EmptyStateFactoryData) other;
        if (this.allSolleVioCount != o.allSolleVioCount) return false;
        if (this.supportedSolleVioCount != o.supportedSolleVioCount) return false;
        if (!Intrinsics.areEqual(this.filterByNameText, o.filterByNameText)) return false;
        if (this.filteredSolleVioCount != o.filteredSolleVioCount) return false;
        return this.wasFirstSyncCompleted == o.wasFirstSyncCompleted;
    }

    @Override
    public int hashCode() {
        // Combines all five fields with the usual multiply-by-31 scheme, in the same field set
        // that equals compares, so equal objects hash alike. Overflow simply wraps around.
        int result = Integer.hashCode(this.allSolleVioCount);
        result = result * 31 + Integer.hashCode(this.supportedSolleVioCount);
        result = result * 31 + this.filterByNameText.hashCode();
        result = result * 31 + Integer.hashCode(this.filteredSolleVioCount);
        result = result * 31 + Boolean.hashCode(this.wasFirstSyncCompleted);
        return result;
    }

    @Override
    public String toString() {
        return "EmptyStateFactoryData(allSolleVioCount=" + this.allSolleVioCount + ", supportedSolleVioCount=" + this.supportedSolleVioCount + ", filterByNameText=" + this.filterByNameText + ", filteredSolleVioCount=" + this.filteredSolleVioCount + ", wasFirstSyncCompleted=" + this.wasFirstSyncCompleted + ')';
    }
}
