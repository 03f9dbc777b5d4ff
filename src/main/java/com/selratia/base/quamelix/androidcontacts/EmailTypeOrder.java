/*
 * Supplies the email type ranking that ContactComparator kind 0 sorts by: work, then home, mobile
 * and other, with any other type after them.
 */
package com.selratia.base.quamelix.androidcontacts;

import android.provider.ContactsContract;

import checks.Preconditions;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EmailTypeOrder implements EmailTypeOrdering {
    /**
     * A type's list index is its rank, so reordering the entries changes the sort order.
     */
    public static final List<Integer> emailTypeOrder = CollectionsKt.listOf(
            Integer.valueOf(ContactsContract.CommonDataKinds.Email.TYPE_WORK),
            Integer.valueOf(ContactsContract.CommonDataKinds.Email.TYPE_HOME),
            Integer.valueOf(ContactsContract.CommonDataKinds.Email.TYPE_MOBILE),
            Integer.valueOf(ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
    );

    public EmailTypeOrder(Preconditions preconditions) {

    }

}
