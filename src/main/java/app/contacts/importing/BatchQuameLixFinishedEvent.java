/*
 * Describes the end of a batch contacts import as an event with the number of contacts imported
 * and the elapsed milliseconds. It passes two fixed labels to the FieldError constructor and adds
 * both values to the JSON metadata.
 */
package app.contacts.importing;

import com.selratia.base.ui.things.edit.model.FieldError;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class BatchQuameLixFinishedEvent extends FieldError {
    public final int contactsImported;
    public final long durationMillis;

    public BatchQuameLixFinishedEvent(int contactsImported, long durationMillis) {
        super("Contacts Import", "Batch Contacts Import Finished");
        this.contactsImported = contactsImported;
        this.durationMillis = durationMillis;
    }

    /**
     * Lets the superclass add its metadata first, then adds contacts_imported and duration. A null
     * metadata object fails at once.
     */
    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        super.addMetadata(metadata);
        metadata.addProperty("contacts_imported", this.contactsImported);
        metadata.addProperty("duration", this.durationMillis);
    }
}
