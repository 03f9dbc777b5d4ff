/*
 * Function object that turns an Invitation into the long id at the end of its entity URI, shared
 * through INSTANCE and used to collect lead and contact ids for the owners spec.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentUris;

import com.selratia.base.ui.appointments.presenter.Invitation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteeIdSelector extends Lambda implements Function1 {
    public static final com.selratia.base.ui.appointments.loaders.InviteeIdSelector INSTANCE = new com.selratia.base.ui.appointments.loaders.InviteeIdSelector(1);
    public InviteeIdSelector(int arity) {
        super(arity);
    }

    public final long invoke(final Invitation invitation) {
        Intrinsics.checkNotNullParameter(invitation, "it");
        // A URI ending in /7 gives 7; a non-numeric last segment makes ContentUris.parseId throw
        // NumberFormatException.
        return ContentUris.parseId(invitation.getEntityUri());
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        // Boxes the long so sequence mapping can use this through the generic Function1 interface.
        return Long.valueOf(invoke((Invitation) obj));
    }
}
