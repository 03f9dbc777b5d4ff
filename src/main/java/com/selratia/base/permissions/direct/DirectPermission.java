/*
 * Holds a long bitmask of allowed actions per item type and answers can() by testing a single bit.
 * The bit for an action and item type comes from a static Guava table: positions 0–24, five
 * consecutive bits per item type in the order read, create, update, delete, transfer. A pair
 * missing from the table throws IllegalArgumentException. The object parcels as one long, and
 * equality and hashing depend only on that mask.
 */
package com.selratia.base.permissions.direct;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.google.common.collect.ImmutableTable;

import text.StringBuilderHelper;

public final class DirectPermission implements Parcelable {
    public static final PermissionBits Companion = new PermissionBits();
    public static final Parcelable.Creator<DirectPermission> CREATOR;
    /**
     * For example, (UPDATE, DEALS) maps to 12 and (TRANSFER, SALES_ACCOUNTS) to 24.
     */
    private static final ImmutableTable<PermissionAction, PermissionItemType, Integer> PERMISSION_BIT_POSITIONS;
    private final long permissionMask;

    public final boolean can(PermissionAction action, PermissionItemType itemsType) {
        // Example: mask 32 with READ and LEADS gives position 5, so 1L << 5 = 32, and 32 & 32 = 32
        // > 0, which returns true. The highest position is 24, so the AND is never negative, and >
        // 0 acts as != 0.
        return (PermissionBits.access$bitMaskFor(Companion, action, itemsType) & this.permissionMask) > 0;
    }

    public final long getPermissionMask() {
        return this.permissionMask;
    }

    /**
     * Any long is accepted. Bits above position 24 are never consulted by can().
     */
    public DirectPermission(long permissionMask) {
        this.permissionMask = permissionMask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DirectPermission)) {
            return false;
        }
        return this.permissionMask == ((DirectPermission) other).permissionMask;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.permissionMask);
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("DirectPermission(permissionMask="), this.permissionMask, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the mask is written, and createFromParcel reads one long back, so the two must stay
        // in step.
        out.writeLong(this.permissionMask);
    }

    public static final class PermissionBits {
        // Maps an action and item type to its single bit in the permission mask.
        public static final long access$bitMaskFor(PermissionBits companion, PermissionAction action, PermissionItemType itemsType) {
            // Guava's table get returns null for a pair that was never put, which triggers the
            // exception below.
            Integer position = DirectPermission.PERMISSION_BIT_POSITIONS.get(action, itemsType);
            if (position == null) {
                String message = "Action=" + action + " and ItemsType=" + itemsType + " is not supported";
                throw new IllegalArgumentException(message.toString());
            }
            // Position 24 gives 1L << 24 = 16777216. A long shift keeps every position up to 63
            // representable.
            return 1L << position.intValue();
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DirectPermission(parcel.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DirectPermission[size];
        }
    }

    static {
        ImmutableTable.Builder builder = new ImmutableTable.Builder<>();
        PermissionAction read = PermissionAction.READ;
        PermissionItemType contacts = PermissionItemType.CONTACTS;
        builder.put(read, contacts, 0);
        PermissionAction create = PermissionAction.CREATE;
        builder.put(create, contacts, 1);
        PermissionAction update = PermissionAction.UPDATE;
        builder.put(update, contacts, 2);
        PermissionAction delete = PermissionAction.DELETE;
        builder.put(delete, contacts, 3);
        PermissionAction transfer = PermissionAction.TRANSFER;
        builder.put(transfer, contacts, 4);
        PermissionItemType leads = PermissionItemType.LEADS;
        builder.put(read, leads, 5);
        builder.put(create, leads, 6);
        builder.put(update, leads, 7);
        builder.put(delete, leads, 8);
        builder.put(transfer, leads, 9);
        PermissionItemType deals = PermissionItemType.DEALS;
        builder.put(read, deals, 10);
        builder.put(create, deals, 11);
        builder.put(update, deals, 12);
        builder.put(delete, deals, 13);
        builder.put(transfer, deals, 14);
        PermissionItemType documentRepositories = PermissionItemType.DOCUMENT_REPOSITORIES;
        builder.put(read, documentRepositories, 15);
        builder.put(create, documentRepositories, 16);
        builder.put(update, documentRepositories, 17);
        builder.put(delete, documentRepositories, 18);
        builder.put(transfer, documentRepositories, 19);
        PermissionItemType salesAccounts = PermissionItemType.SALES_ACCOUNTS;
        builder.put(read, salesAccounts, 20);
        builder.put(create, salesAccounts, 21);
        builder.put(update, salesAccounts, 22);
        builder.put(delete, salesAccounts, 23);
        builder.put(transfer, salesAccounts, 24);
        ImmutableTable<PermissionAction, PermissionItemType, Integer> build = builder.build();
        PERMISSION_BIT_POSITIONS = build;
        // CREATOR is assigned in the same static block, after the table is built.
        CREATOR = new ParcelCreator();
    }
}
