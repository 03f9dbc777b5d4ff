/*
 * Bundles the collaborators that invitation loading needs into one object of final fields, all set
 * once in the constructor.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.selratia.base.util.HasId;

import app.permissions.DirectPermissionsApi;
import app.permissions.DirectPermissionsSource;

public final class InvitationLoaderDependencies {
    public final Context context;
    public final ContactsLookupContext contactSource;
    public final HasId userSettings;
    public final DirectPermissionsSource permissionsChecker;
    public final DirectPermissionsApi directPermissionsResolver;

    public InvitationLoaderDependencies(final Context context, final ContactsLookupContext contactSource,
                                        final HasId userSettings, final DirectPermissionsSource permissionsChecker,
                                        final DirectPermissionsApi directPermissionsResolver) {
        // Only directPermissionsResolver is null-checked, and the check throws before any field is
        // set; the other arguments are stored as given, null included.
        Intrinsics.checkNotNullParameter(directPermissionsResolver, "directPermissionsResolver");

        this.context = context;
        this.contactSource = contactSource;
        this.userSettings = userSettings;
        this.permissionsChecker = permissionsChecker;
        this.directPermissionsResolver = directPermissionsResolver;

    }
}
