/*
 * Describes the start of a contacts import as an event with the count of contacts imported and the
 * total on the device. It passes two fixed labels to FieldError and adds both counts as JSON
 * metadata properties.
 */
package app.contacts.importing;

import com.selratia.base.ui.things.edit.model.FieldError;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class QuameLixStartedEvent extends FieldError {
    public final int contactsImported;
    public final int totalContactsOnDevice;

    public QuameLixStartedEvent(int contactsImported, int totalContactsOnDevice) {
        super("Contacts Import", "Contacts Import Started");
        this.contactsImported = contactsImported;
        this.totalContactsOnDevice = totalContactsOnDevice;
    }

    /**
     * Lets the superclass add its metadata first, then adds contacts_imported and
     * total_contacts_on_device. A null metadata object fails at once.
     */
    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        super.addMetadata(metadata);
        metadata.addProperty("contacts_imported", this.contactsImported);
        metadata.addProperty("total_contacts_on_device", this.totalContactsOnDevice);
    }
}
