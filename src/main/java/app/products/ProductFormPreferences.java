/*
 * Wraps a BooleanMetadataStorer, rejecting a null one at construction; it holds no other state.
 */
package app.products;

import kotlin.jvm.internal.Intrinsics;
import app.features.BooleanMetadataStorer;

public final class ProductFormPreferences {
    public final BooleanMetadataStorer metadataStorer;

    public ProductFormPreferences(BooleanMetadataStorer booleanMetadataStorer) {
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.metadataStorer = booleanMetadataStorer;
    }
}
