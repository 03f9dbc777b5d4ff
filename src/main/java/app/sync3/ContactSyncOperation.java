/*
 * Syncs contact (`Account2`) rows together with an optional sales-account row. A write stores the
 * contact, then inserts its sales account with `contactId` set to the contact's id. An update runs
 * the base update, then deletes the contact's sales-account rows only when the entity has no sales
 * account. Both entry points of each kind route to the same helper.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Entity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;

public final class ContactSyncOperation extends BaseSyncHandler {

    public final void deleteContactLinks(BatchOperations2 batch, Account2 entity) {
        // The base update of the contact row is queued before any sales-account change.
        super.updateModel(entity, batch);

        // An update only removes rows. When a sales account is present, the existing sales-account
        // rows are left as they are and nothing is inserted.
        if (entity.salesAccount == null) {
            Uri uri = UriQueryUtils.withDontSync(ProviderContract.SalesAccounts.CONTENT_URI);
            DeleteBuilder delete = new DeleteBuilder(uri);
            Long[] args = {entity.getId()};
            delete.selection.where("contact_id=?", args);
            batch.add(delete);
        }
    }

    @Override
    public final void update(Object entity, BatchOperations2 batch) {
        deleteContactLinks(batch, (Account2) entity);
    }

    @Override
    public final void updateModel(Entity entity, BatchOperations2 batch) {
        deleteContactLinks(batch, (Account2) entity);
    }

    public final void writeContact(BatchOperations2 batch, Account2 entity) {
        super.writeModel(entity, batch);

        if (entity.salesAccount != null) {
            // This mutates the entity's `salesAccount` so that the converted values carry the
            // parent contact's id in `contactId`.
            entity.salesAccount.contactId = entity.getId();
            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.SalesAccounts.CONTENT_URI));
            ContentValues values = ModelRegistry.adapters.toContentValues(entity.salesAccount);
            builder.values.putAll(values);
            batch.add(builder);
        }
    }

    @Override
    public final void write(Object entity, BatchOperations2 batch) {
        writeContact(batch, (Account2) entity);
    }

    @Override
    public final void writeModel(Entity entity, BatchOperations operations) {
        // The cast throws if the batch is not a `BatchOperations2`.
        writeContact((BatchOperations2) operations, (Account2) entity);
    }

    public ContactSyncOperation() {
        super(ProviderContract.Contacts.CONTENT_URI);
    }

}
