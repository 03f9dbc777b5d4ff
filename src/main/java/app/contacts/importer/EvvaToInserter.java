package app.contacts.importer;

import com.selratia.base.quamelix.importhandlers.EvvaToData;

/**
 * Opens the contact form for one imported contact.
 */
public interface EvvaToInserter {
    void insertContact(EvvaToData importData);
}
