/*
 * Holder for the collaborators that metadata-related settings queries use, such as the content
 * resolver that DeletedFlagQuery counts through.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;

import app.features.BooleanMetadataStorer;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.FeatureObserver;

public final class MetadataSyncDependencies {
    public final BooleanMetadataStorer booleanMetadataStorer;
    public final ContentChangeSource store;
    public final FeatureObserver metadataSyncer;
    public final ContentResolver resolver;
    public final DataSourceProvider syncer;

    /**
     * The argument order differs from the field order, so callers pass store, resolver and syncer,
     * then the feature observer and the storer.
     */
    public MetadataSyncDependencies(final ContentChangeSource store, final ContentResolver resolver,
            final DataSourceProvider syncer, final FeatureObserver metadataSyncer,
            final BooleanMetadataStorer booleanMetadataStorer) {
        // Only this argument is null-checked; the others are stored as given.
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.store = store;
        this.resolver = resolver;
        this.syncer = syncer;
        this.metadataSyncer = metadataSyncer;
        this.booleanMetadataStorer = booleanMetadataStorer;
    }
}
