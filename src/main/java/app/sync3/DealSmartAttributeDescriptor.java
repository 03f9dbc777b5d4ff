/*
 * Binds the generic resource sync operation to the deal smart attribute URI, and answers its
 * linked-resource and other-resource URI hooks with the deal-specific URIs.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.EmptyModel;
import com.selratia.base.provider.ProviderContract;

public final class DealSmartAttributeDescriptor extends ResourceSyncOperation<EmptyModel> {
    public DealSmartAttributeDescriptor() {
        super(ProviderContract.DealSmartAttributeUris.CONTENT_URI);
    }

    @Override
    public Uri getLinkedResourceUri() {
        return ProviderContract.DealSmartAttributeLinkedUris.CONTENT_URI;
    }

    @Override
    public Uri getOtherResourceUri() {
        return ProviderContract.DealSmartAttributeOtherUris.CONTENT_URI;
    }
}
