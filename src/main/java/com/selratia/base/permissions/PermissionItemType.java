/*
 * Maps permission item-type strings to enum constants. Each constant stores its lowercase type
 * name, and fromItemType scans the constants in declaration order for an exact match.
 */
package com.selratia.base.permissions;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum PermissionItemType {

    LEADS("leads"),
    CONTACTS("contacts"),
    DEALS("deals"),
    DOCUMENT_REPOSITORIES("document_repositories"),
    SALES_ACCOUNTS("sales_accounts");

    public static final ItemTypeCompanion Companion = new ItemTypeCompanion();

    private static final EnumEntries<PermissionItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final class ItemTypeCompanion {

        private ItemTypeCompanion() {
        }

        /**
         * Intrinsics.areEqual is a null-safe equals, and the match is case-sensitive. "deals"
         * returns DEALS, while "Deals" or null matches nothing and reaches the throw.
         */
        public final PermissionItemType fromItemType(final String typeName) {
            Iterator it = $ENTRIES.iterator();
            while (it.hasNext()) {
                PermissionItemType next = (PermissionItemType) it.next();
                if (Intrinsics.areEqual(next.getItemType(), typeName)) {
                    return next;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    private final String itemType;

    private PermissionItemType(String typeName) {
        this.itemType = typeName;
    }

    public static final PermissionItemType fromItemType(String typeName) {
        // Static shortcut that delegates to the companion instance's lookup.
        return Companion.fromItemType(typeName);
    }

    public final String getItemType() {
        return this.itemType;
    }
}
