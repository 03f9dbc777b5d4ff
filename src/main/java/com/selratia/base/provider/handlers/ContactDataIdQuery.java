/*
 * Narrows the base table query to the single row whose _id is read from the URI by
 * modelRegistry.getId for ContactData. ContactDataHandler uses it for the single contact data item
 * route, where it picks the row that update affects.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.api.model.ContactData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.ContentUpdate;

public final class ContactDataIdQuery extends BaseContentProvider.TableQueryHandler {

    @Override
    public final ContentUpdate buildQuery(Uri uri) {
        ContentUpdate update = super.buildQuery(uri);
        Uri contactDataUri = ProviderContract.ContactDataUris.CONTACT_DATA;
        Uri baseUri = ProviderContract.BASE_URI;
        update.where("_id = " + ProviderTables.modelRegistry.getId(uri, ContactData.class));
        return update;
    }

    public ContactDataIdQuery(BaseTableHandler provider, String table, Uri[] backingTables) {
        super(provider, table, backingTables);
    }
}
