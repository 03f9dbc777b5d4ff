/*
 * Groups a ContactEditRepository with its ContactEditParams in one object whose two final fields
 * are set once in the constructor.
 */
package com.selratia.base.ui.things.contactedit.model;

import app.contactedit.di.ContactEditParams;

public final class ContactEditInput {
    public final ContactEditRepository contact;
    public final ContactEditParams fieldSettings;

    public ContactEditInput(ContactEditRepository contactEditRepository, ContactEditParams contactEditParams) {
        this.contact = contactEditRepository;
        this.fieldSettings = contactEditParams;
    }
}
