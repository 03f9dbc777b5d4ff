/*
 * Holds the content URI for the DirectVisibility model, built once at class load from the
 * provider's model registry.
 */
package provider.uris;

import android.net.Uri;

import app.permissions3.DirectVisibility;
import com.selratia.base.provider.ProviderTables;
import kotlin.jvm.internal.Intrinsics;

public final class TableUris {
    public static final Uri directVisibilityUri;

    static {
        Uri uri = ProviderTables.modelRegistry.builderFor(DirectVisibility.class).build();
        // Fails class initialisation if the builder returns null.
        Intrinsics.checkNotNullExpressionValue(uri, "toUri(...)");
        directVisibilityUri = uri;
    }
}
