/*
 * Immutable value bundling the model graph, the sync column names, the posting and nested model
 * sets and the status propagation settings. SyncAwarenessFilter reads the graph, the columns and
 * the posting set from it. Equality and hashing cover all five fields.
 */
package app.sync;

import com.google.common.collect.ImmutableSet;

import kotlin.jvm.internal.Intrinsics;
import model.ChangeEvent;
import query.observe.ModelCollection;

/**
 * Configuration for sync awareness - which models are posting to API, and which model fields are part of sync.
 */
public final class SyncAwarenessConfiguration {

    public final SyncColumns syncColumns;
    public final SyncStatusPropagation syncStatusPropagation;
    public final ModelCollection<? extends ChangeEvent> modelGraph;
    public final ImmutableSet postingModels;
    public final ImmutableSet nestedModels;

    public SyncAwarenessConfiguration(ModelCollection modelCollection,
                                      SyncColumns syncColumns,
                                      ImmutableSet postingModels, ImmutableSet nestedModels, SyncStatusPropagation syncStatusPropagation) {
        // Only syncColumns and the two model sets are checked here; the other two arguments are
        // stored as given.
        Intrinsics.checkNotNullParameter(syncColumns, "syncColumns");
        Intrinsics.checkNotNullParameter(postingModels, "postingModels");
        Intrinsics.checkNotNullParameter(nestedModels, "nestedModels");
        this.modelGraph = modelCollection;
        this.syncColumns = syncColumns;
        this.postingModels = postingModels;
        this.nestedModels = nestedModels;
        this.syncStatusPropagation = syncStatusPropagation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncAwarenessConfiguration)) {
            return false;
        }
        SyncAwarenessConfiguration configuration = (SyncAwarenessConfiguration) obj;
        if (!this.modelGraph.equals(configuration.modelGraph)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncColumns, configuration.syncColumns)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postingModels, configuration.postingModels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nestedModels, configuration.nestedModels)) {
            return false;
        }
        if (!this.syncStatusPropagation.equals(configuration.syncStatusPropagation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in the order graph, columns, posting, nested, and the running sum is
        // multiplied by 31 at each step. The last term is the hash of
        // syncStatusPropagation.traverseLinks rather than of the whole propagation object. Every
        // SyncColumns has the same fixed hash, so the columns term never differs between
        // configurations.
        int modelGraphHash = this.modelGraph.hashCode() * 31;
        int postingModelsHash = (this.postingModels.hashCode() + (this.syncColumns.hashCode() + modelGraphHash) * 31) * 31;
        int nestedModelsHash = (this.nestedModels.hashCode() + postingModelsHash) * 31;
        return this.syncStatusPropagation.traverseLinks.hashCode() + nestedModelsHash;
    }

    public final String toString() {
        return "SyncAwarenessConfiguration(modelGraph=" + this.modelGraph + ", syncColumns=" + this.syncColumns + ", postingModels=" + this.postingModels + ", nestedModels=" + this.nestedModels + ", syncStatusPropagation=" + this.syncStatusPropagation + ')';
    }
}
