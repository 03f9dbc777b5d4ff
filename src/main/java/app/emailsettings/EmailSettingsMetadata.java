package app.emailsettings;

import kotlin.jvm.internal.Intrinsics;
import formatting.EmailFormatter;
import app.features.BooleanMetadataStorer;

/**
 * Keeps only the metadata storer; the email profile source is accepted and not stored.
 */
public final class EmailSettingsMetadata {
    public final BooleanMetadataStorer metadataStorer;

    public EmailSettingsMetadata(BooleanMetadataStorer booleanMetadataStorer, EmailFormatter fragmentInjector) {
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.metadataStorer = booleanMetadataStorer;
    }
}
