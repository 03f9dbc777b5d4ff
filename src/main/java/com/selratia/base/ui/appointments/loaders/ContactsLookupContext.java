/*
 * Holds the Context used for contact lookups, and nests a lead model extended with the email
 * column that the invitation factory reads.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.Context;

import com.selratia.base.api.model.Lead2;

public final class ContactsLookupContext {
    public final Context context;

    public ContactsLookupContext(final Context context) {
        this.context = context;
    }

    public static class InvitableEmailModel extends Lead2 {
        @org.chalup.microorm.annotations.Column(value = "email")
        String email;
    }
}
