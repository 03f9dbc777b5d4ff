/*
 * Reads a contact custom field definition's flag for showing on person contacts, as a shared
 * one-argument function.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowOnPersonContactsSelector extends Lambda implements Function1 {

    public static final ShowOnPersonContactsSelector INSTANCE = new ShowOnPersonContactsSelector(1);

    public ShowOnPersonContactsSelector(int arity) {
        super(arity);
    }

    /**
     * A null definition throws before the flag is read; the boolean is returned boxed as an
     * Object.
     */
    @Override
    public Object invoke(Object o) {
        final ContactCustomFieldDefinition it = (ContactCustomFieldDefinition) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.showOnPersonContacts;
    }
}
