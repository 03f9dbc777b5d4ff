/*
 * Holds the content URI for the AccountInfo model, built once at class load from the provider's
 * model registry.
 */
package provider.uris;

import android.net.Uri;

import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.provider.ProviderTables;
import kotlin.jvm.internal.Intrinsics;

public final class UserUris {
    public static final Uri accountInfoUri;

    static {
        Uri uri = ProviderTables.modelRegistry.builderFor(AccountInfo.class).build();
        // A null build result fails class initialisation here.
        Intrinsics.checkNotNullExpressionValue(uri, "toUri(...)");
        accountInfoUri = uri;
    }
}
