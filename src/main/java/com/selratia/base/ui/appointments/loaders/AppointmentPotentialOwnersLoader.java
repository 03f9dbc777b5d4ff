/*
 * A background loader that returns the potential appointment owners for a spec by delegating to
 * the injected owner resolver. It reloads when the current user, users, leads, contacts or deals
 * URIs change.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.Context;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriObserverLoader;
import com.google.common.collect.ImmutableList;

import provider.uris.CurrentUserTable;

public final class AppointmentPotentialOwnersLoader extends UriObserverLoader {

    public static final ImmutableList WATCHED_URIS;
    public PotentialOwnerResolver ownersRepository;
    public final AppointmentPotentialOwnersSpec spec;

    static {
        final Object[] watchedUris = {
                CurrentUserTable.CONTENT_URI,
                ProviderContract.Users.CONTENT_URI,
                ProviderContract.Leads.CONTENT_URI,
                ProviderContract.ContactUris.CONTENT_URI,
                ProviderContract.Deals.CONTENT_URI};
        WATCHED_URIS = ImmutableList.copyOf(watchedUris);
    }

    public AppointmentPotentialOwnersLoader(final Context context, final AppointmentPotentialOwnersSpec spec) {
        super(context, WATCHED_URIS);
        // ownersRepository is never assigned in this class, so loadInBackground relies on this
        // injection call having set it beforehand.
        BaseApplication.instance.appComponent.injectIntoAppointmentsList(this);
        this.spec = spec;
    }

    @Override
    public final Object loadInBackground() {
        return ownersRepository.loadOwners(spec);
    }
}
