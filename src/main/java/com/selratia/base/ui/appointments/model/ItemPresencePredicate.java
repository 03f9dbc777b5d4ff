/*
 * Guava predicate with three modes chosen by kind. Kinds 0 and 1 test whether an invitation or
 * context item has no related entry in the operand list, using
 * InvitationFilters.RelationPredicate. Any other kind tests whether a URI's MIME type, as reported
 * by the operand's resolver, is the contact item type.
 */
package com.selratia.base.ui.appointments.model;

import android.net.Uri;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.google.common.base.Predicate;

import app.agenda2.InvitationFilters;

import com.google.common.collect.Iterables;

import java.util.List;

public final class ItemPresencePredicate implements Predicate {
    /**
     * Selects the branch in apply and fixes what operand must be: a List for kinds 0 and 1, an
     * AppointmentContacts otherwise.
     */
    public final int kind;
    public final Object operand;

    public ItemPresencePredicate(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Invitation invitation = (Invitation) obj;
                    InvitationFilters.RelationPredicate relationPredicate = new InvitationFilters.RelationPredicate(invitation);
                    // Returns true when the item is absent, so filtering the old list against the
                    // new one yields the removed items.
                    return !Iterables.any((List) this.operand, relationPredicate);
                }
            case 1:
                {
                    ContextItem contextItem = (ContextItem) obj;
                    InvitationFilters.RelationPredicate relationPredicate = new InvitationFilters.RelationPredicate(contextItem);
                    return !Iterables.any((List) this.operand, relationPredicate);
                }
            default:
                {
                    Uri uri = (Uri) obj;
                    // The constant is compared first, so a null type returned by getType simply
                    // yields false.
                    return "vnd.android.cursor.item/vnd.pipejump.contacts".equals(((AppointmentContacts) this.operand).resolver.getType(uri));
                }
        }
    }
}
