/*
 * Supplies the contact settings for hybrid smart lists: EntityType.CONTACT paired with
 * IndexType.CONTACTS.
 */
package com.selratia.base.ui.smartlist.dagger;

import com.selratia.base.api.model.EntityType;

import app.background.IndexType;

public final class ContactsHybridModule {
    public final EntityType providesEntityType() {
        return EntityType.CONTACT;
    }

    public final IndexType providesHybridIndexType() {
        return IndexType.CONTACTS;
    }
}
