/*
 * Supplies MAP as the default representation only when the MAPS_AS_DEFAULT_REPRESENTATION feature
 * is enabled.
 */
package app.lambdas;

import kotlin.jvm.internal.Intrinsics;
import app.working.representation.ListDataSource;
import app.features.BooleanMetadataStorer;

public final class MetadataRepresentationSource implements DefaultRepresentationSource {
    public final BooleanMetadataStorer metadataStorer;

    public MetadataRepresentationSource(BooleanMetadataStorer booleanMetadataStorer) {
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "metadataStorer");
        this.metadataStorer = booleanMetadataStorer;
    }

    @Override
    public final ListDataSource getRepresentation() {
        ListDataSource listDataSource = ListDataSource.MAP;
        if (this.metadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.MAPS_AS_DEFAULT_REPRESENTATION)) {
            return listDataSource;
        }
        // With the feature off there is no default, so callers get null rather than another
        // representation and must handle it.
        return null;
    }
}
