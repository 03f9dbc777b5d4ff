package app.emailsettings;

import kotlin.jvm.internal.Intrinsics;
import fragments.FragmentInjector;
import app.features.BooleanMetadataStorer;

/**
 * Keeps only the metadata storer; the injector is accepted and not stored.
 */
public final class EmailSettingsMetadata {
    public final BooleanMetadataStorer metadataStorer;

    public EmailSettingsMetadata(BooleanMetadataStorer booleanMetadataStorer, FragmentInjector fragmentInjector) {
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.metadataStorer = booleanMetadataStorer;
    }
}
