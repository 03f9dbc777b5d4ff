/*
 * Syncs email templates, received as Note models, into the email templates table and rewrites
 * their attachments. Both write and writeModel cast the incoming object and route to syncTemplate.
 * syncTemplate writes the base row through the superclass, then queues a delete of the template's
 * existing attachment rows followed by inserts built from note.attachments. onSyncFinished is
 * empty, so no step runs after a sync.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.Note;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.DeleteBuilder;
import app.locationpicker3.MapFunctionAdapter;
import app.sync2.SyncData;

public final class EmailTemplateSync extends BaseSyncHandler {
    public EmailTemplateSync() {
        super(ProviderContract.EmailTemplates.CONTENT_URI);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
    }

    @Override
    public final void write(Object o, BatchOperations2 batch) {
        syncTemplate((Note) o, batch);
    }

    @Override
    public final void writeModel(Entity entity, BatchOperations batch) {
        syncTemplate((Note) entity, (BatchOperations2) batch);
    }

    public final void syncTemplate(Note note, BatchOperations2 batch) {
        // This calls the superclass writeModel directly, because this.writeModel would route
        // straight back into syncTemplate and loop.
        super.writeModel(note, batch);
        // Replace the template's attachments with the synced ones
        Uri withDontSync = UriQueryUtils.withDontSync(ProviderContract.EmailTemplateAttachments.CONTENT_URI);
        DeleteBuilder deleteBuilder = new DeleteBuilder(withDontSync);
        deleteBuilder.selection.where("email_template_id =?", note.serverId);
        batch.add(deleteBuilder);
        batch.addAll(FluentIterable.from(note.attachments).transform(new MapFunctionAdapter(27, note)));
    }
}
