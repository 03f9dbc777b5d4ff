/*
 * Binds the resource sync logic to deals. The deal rows live at the Deals URI, and
 * `ResourceSyncOperation.write` clears the linked and other resource tables returned here by
 * `resource_id`.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.ContactSmartAttribute;
import com.selratia.base.provider.ProviderContract;

public final class LinkedResourceSyncOperation extends ResourceSyncOperation<ContactSmartAttribute> {

    public LinkedResourceSyncOperation() {
        super(ProviderContract.Deals.CONTENT_URI);
    }

    @Override
    public final Uri getLinkedResourceUri() {
        return ProviderContract.DealLinkedResources.CONTENT_URI;
    }

    @Override
    public final Uri getOtherResourceUri() {
        return ProviderContract.DealOtherResources.CONTENT_URI;
    }
}
