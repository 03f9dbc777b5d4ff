/*
 * Holds one ContentResolver in a public final field and does nothing else with it.
 */
package com.selratia.base.quamelix.androidcontacts;

import android.content.ContentResolver;

public final class ContactsResolverHolder {
    public final ContentResolver resolver;

    public ContactsResolverHolder(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }
}
