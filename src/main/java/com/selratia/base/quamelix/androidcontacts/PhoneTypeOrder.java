/*
 * Supplies the phone type ranking that ContactComparator kind 1 sorts by: main, work, home, work
 * mobile, then other. Unlisted types, such as plain mobile, rank after all five.
 */
package com.selratia.base.quamelix.androidcontacts;

import android.provider.ContactsContract;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PhoneTypeOrder implements PhoneTypeOrdering {
    public static final List<Integer> phoneTypeOrder = CollectionsKt.listOf(
            Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MAIN),
            Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK),
            Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME),
            Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE),
            Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
    );

}
