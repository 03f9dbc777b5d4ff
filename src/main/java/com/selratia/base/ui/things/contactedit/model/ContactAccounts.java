/*
 * Reads the customer and prospect status codes from a contact's edit-field map, turns each into
 * its status through lookup by code, and joins the two into one account state; hasAccount reduces
 * that state to a yes-or-no answer.
 */
package com.selratia.base.ui.things.contactedit.model;

import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import contacts2.AccountState;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ContactAccounts {
    /**
     * Derives the account state from the customer and prospect status fields; a missing entry is
     * passed to asStringOrNull as null, and the result depends on how fromValue treats that.
     */
    public static final AccountState buildAccountSelection(Map<ContactEditEvent, ? extends FieldValue> map) {
        // A null map throws here, before any field is read.
        Intrinsics.checkNotNullParameter(map, "<this>");
        AccountState.AccountStateCompanion companion = AccountState.Companion;
        String customerStatusValue = ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.CustomerStatus.INSTANCE));
        String prospectStatusValue = ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.ProspectStatus.INSTANCE));
        companion.getClass();
        CustomerStatus.Companion.getClass();
        CustomerStatus customerStatus = CustomerStatus.Lookup.fromCode(customerStatusValue);
        ProspectStatus.Companion.getClass();
        return AccountState.Companion.of(customerStatus, ProspectStatus.Lookup.fromCode(prospectStatusValue));
    }

    /**
     * True for every state that buildAccountSelection returns except NOT_ACCOUNT, so it shares
     * that method's handling of missing status fields.
     */
    public static final boolean hasAccount(Map<ContactEditEvent, ? extends FieldValue> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return buildAccountSelection(map) != AccountState.NOT_ACCOUNT;
    }
}
