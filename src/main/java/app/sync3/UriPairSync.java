/*
 * Resource sync for stub models stored under their own content URI. It supplies the linked
 * resources URI and the other resources URI through the two getters that ResourceSyncOperation
 * declares.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.StubModel;
import com.selratia.base.provider.ProviderContract;

public final class UriPairSync extends ResourceSyncOperation<StubModel> {
    public UriPairSync() {
        super(ProviderContract.StubModels.CONTENT_URI);
    }

    @Override
    public final Uri getLinkedResourceUri() {
        return ProviderContract.LinkedResources.CONTENT_URI;
    }

    @Override
    public final Uri getOtherResourceUri() {
        return ProviderContract.OtherResources.CONTENT_URI;
    }
}
