/*
 * Holds five nullable name columns for the object a notification refers to: three lead fields, a
 * contact name and a deal name. getDisplayName reduces them to a single name to show. equals,
 * hashCode and toString treat the object as a plain value over all five fields, and two nulls
 * count as equal.
 */
package com.selratia.base.notifications;

import org.chalup.microorm.annotations.Column;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import animation.listeners.MiscUtils;
import app.agenda.Builders;

public final class ParentObjectData {
    /**
     * Passes mask 31, binary 11111, so all five bits are set and every field starts as null.
     */
    public ParentObjectData() {
        this(null, null,null,
                null,null, 31, null);
    }

    public ParentObjectData(String leadFirstName, String leadLastName, String leadCompanyName, String contactName, String dealName) {
        this.leadFirstName = leadFirstName;
        this.leadLastName = leadLastName;
        this.leadCompanyName = leadCompanyName;
        this.contactName = contactName;
        this.dealName = dealName;
    }

    /**
     * Each set bit of mask replaces one argument with null, in declaration order: 1 first name, 2
     * last name, 4 company, 8 contact, 0x10 deal. For example, mask 5 nulls the first name and the
     * company and keeps the other three; marker is never read.
     */
    public ParentObjectData(String leadFirstName, String leadLastName, String leadCompanyName, String contactName, String dealName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : leadFirstName, (mask & 2) != 0 ? null : leadLastName, (mask & 4) != 0 ? null : leadCompanyName,
                (mask & 8) != 0 ? null : contactName, (mask & 0x10) != 0 ? null : dealName);
    }

    @Column("lead_first_name")
    private final String leadFirstName;

    @Column("lead_last_name")
    private final String leadLastName;

    @Column("lead_company_name")
    private final String leadCompanyName;

    @Column("contact_name")
    private final String contactName;

    @Column("deal_name")
    private final String dealName;

    public final String getDealName() {
        return this.dealName;
    }

    public final String getDisplayName() {
        String displayName;
        String firstName = this.leadFirstName;
        // The lead branch runs if any of the three lead fields is set. Only when all three are
        // null does the code fall back, trying dealName before contactName and returning null if
        // both are null. For example, a value with only contactName C set yields C.
        if (firstName == null && this.leadLastName == null && this.leadCompanyName == null) {
            String[] candidates = {this.dealName, this.contactName};
            for (int i = 0; i < 2; i++) {
                displayName = candidates[i];
                if (displayName != null) {
                    return displayName;
                }
            }
            return null;
        } else {
            displayName = MiscUtils.replaceOrFallback(firstName, this.leadLastName, this.leadCompanyName);
        }
        return displayName;
    }

    public boolean equals(Object otherObject) {
        if (this != otherObject) {
            if (!(otherObject instanceof ParentObjectData)) {
                return false;
            }
            ParentObjectData parentObjectData = (ParentObjectData) otherObject;
            if (!(Intrinsics.areEqual(this.leadFirstName, parentObjectData.leadFirstName) && Intrinsics.areEqual(this.leadLastName, parentObjectData.leadLastName) && Intrinsics.areEqual(this.leadCompanyName, parentObjectData.leadCompanyName) && Intrinsics.areEqual(this.contactName, parentObjectData.contactName) && Intrinsics.areEqual(this.dealName, parentObjectData.dealName))) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String firstNameValue = this.leadFirstName;
        // This is the usual fold with multiplier 31 over the five fields in declaration order,
        // with a null field contributing 0. An all-null instance therefore hashes to 0, and equal
        // instances hash alike.
        int hashCode = (firstNameValue != null ? firstNameValue.hashCode() : 0) * 31;
        String lastNameValue = this.leadLastName;
        int hashCode2 = (((hashCode + (lastNameValue != null ? lastNameValue.hashCode() : 0)) * 31) + (this.leadCompanyName == null ? 0 : this.leadCompanyName.hashCode())) * 31;
        int hashCode3 = ((hashCode2 + (this.contactName == null ? 0 : this.contactName.hashCode())) * 31) + (this.dealName == null ? 0 : this.dealName.hashCode());
        return hashCode3;
    }

    public String toString() {
        return Builders.appendClosing(new StringBuilder("ParentObjectData(leadFirstName=").append(this.leadFirstName).append(", leadLastName=").append(this.leadLastName).append(", leadCompanyName=").append(this.leadCompanyName).append(", contactName=").append(this.contactName).append(", dealName="), this.dealName, ')');
    }
}
