/*
 * Builds, on the loader's background thread, a list made from the appointments handed to it. It
 * then runs a permission update over that list for the appointments content URI and returns the
 * list.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class AgendaAppointmentsLoader extends AbstractLoader {
    public ArrayList appointments;
    public ContactsLookupContext contextHolder;

    public AgendaAppointmentsLoader(Context context) {
        super(context);
    }

    @Override
    public final Object loadInBackground() {
        // Both fields must be set before the load starts; a null contextHolder fails on the next
        // line when its context is read.
        ContactsLookupContext contactsLookupContext = contextHolder;
        ArrayList appointments = this.appointments;
        ContentResolver contentResolver = contactsLookupContext.context.getContentResolver();
        // Lists.transform gives a lazy view, so copying it into a new ArrayList applies the
        // factory to each appointment once, here, instead of on every later read.
        ArrayList list = Lists.newArrayList(Lists.transform(appointments, new InvitationFromUriFactory(contactsLookupContext, contentResolver)));
        Uri appointmentsUri = ProviderContract.Appointments.CONTENT_URI;
        new PermissionUpdater<>(getContext(), appointmentsUri).updatePermissions(list);
        return list;
    }
}
