/*
 * Serializable device contact row read by the ORM, plus an email list and a raw contact id filled
 * outside the ORM. Its name accessors split the display name at the first space. Equality and
 * hashing use only the contact id.
 */
package com.selratia.base.telephony;

import android.text.TextUtils;

import kotlin.collections.CollectionsKt;

import org.chalup.microorm.annotations.Column;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactInfo implements Serializable {
    @Column("_id")
    long id;

    @Column("display_name")
    String displayName;

    @Column("number")
    String number;

    @Column("type")
    String type;

    @Column("label")
    String label;

    @Column("photo_id")
    long photoId;

    @Column("starred")
    boolean starred;

    @Column("last_time_contacted")
    long lastTimeContacted;

    /**
     * Filled by ContactIndex from the contacts email table.
     */
    public final ArrayList<String> emails = new ArrayList<>();

    /**
     * Not a mapped column; ContactIndex reads it as the key for contactsByRawId.
     */
    public Long rawContactId;

    public final String getFirstEmail() {
        // Kotlin's first throws NoSuchElementException when the list is empty.
        return CollectionsKt.first(emails);
    }

    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Example: "Ana Maria Lopez" gives "Ana"; a name without a space gives "".
     */
    public final String getFirstName() {
        if (!TextUtils.isEmpty(displayName)) {
            int index = displayName.indexOf(' ');
            return index >= 0 ? displayName.substring(0, index) : "";
        }
        return "";
    }

    /**
     * Example: "Ana Maria Lopez" gives "Maria Lopez"; "Cher" gives the whole name.
     */
    public final String getLastName() {
        if (!TextUtils.isEmpty(displayName)) {
            int index = displayName.indexOf(' ');
            return index >= 0 ? displayName.substring(index + 1) : displayName;
        }
        return "";
    }

    @Override
    public final boolean equals(Object other) {
        return other != null && other instanceof ContactInfo && this.id == ((ContactInfo) other).id;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, matching equals.
        return (int) (this.id ^ (this.id >>> 32));
    }
}
