/*
 * Immutable value holding a lead, its permission check, the status list, enrollment state, contact
 * data and a smart-link count. equals, hashCode and toString all cover the same six fields, so two
 * instances with equal parts are equal and hash alike.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.engage2.EnrollmentState;
import com.selratia.base.permissions.PermissionCheck;

import java.util.List;

public final class LeadInfoPartData {
    /**
     * Must be non-null, because hashCode calls leadData.hashCode() directly.
     */
    public final LeadData leadData;
    /**
     * Must be non-null, because hashCode calls actionsSet.hashCode() directly.
     */
    public final PermissionCheck actionsSet;
    public final List<LeadStatusData> statuses;
    /**
     * May be null; hashCode counts a null enrollmentsState as 0.
     */
    public final EnrollmentState enrollmentsState;
    /**
     * May be null; hashCode counts null contactData as 0.
     */
    public final LeadContactData contactData;
    public final int smartLinksCount;

    public LeadInfoPartData(LeadData leadData, PermissionCheck actionsSet, List<LeadStatusData> statuses, EnrollmentState enrollmentsState, LeadContactData contactData, int smartLinksCount) {
        this.leadData = leadData;
        this.actionsSet = actionsSet;
        this.statuses = statuses;
        this.enrollmentsState = enrollmentsState;
        this.contactData = contactData;
        this.smartLinksCount = smartLinksCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadInfoPartData)) {
            return false;
        }
        LeadInfoPartData leadInfoPartData = (LeadInfoPartData) obj;
        LeadData leadData = this.leadData;
        LeadData otherLeadData = leadInfoPartData.leadData;
        // areEqual handles null, so fields that are null on both sides count as equal.
        if (!Intrinsics.areEqual(leadData, otherLeadData)) {
            return false;
        }
        PermissionCheck permissionCheck = this.actionsSet;
        PermissionCheck otherPermissionCheck = leadInfoPartData.actionsSet;
        if (!Intrinsics.areEqual(permissionCheck, otherPermissionCheck)) {
            return false;
        }
        List<LeadStatusData> list = this.statuses;
        List<LeadStatusData> otherList = leadInfoPartData.statuses;
        if (!Intrinsics.areEqual(list, otherList)) {
            return false;
        }
        EnrollmentState enrollmentState = this.enrollmentsState;
        EnrollmentState otherEnrollmentState = leadInfoPartData.enrollmentsState;
        if (!Intrinsics.areEqual(enrollmentState, otherEnrollmentState)) {
            return false;
        }
        LeadContactData leadContactData = this.contactData;
        LeadContactData otherLeadContactData = leadInfoPartData.contactData;
        // smartLinksCount is compared last, as a plain int.
        return Intrinsics.areEqual(leadContactData, otherLeadContactData) && this.smartLinksCount == leadInfoPartData.smartLinksCount;
    }

    @Override
    public final int hashCode() {
        // Starts the usual 31-multiplier chain with leadData, then actionsSet, then folds statuses
        // in through Builders.hashObject. For example, hashes 1 and 2 give (2 + 1 × 31) × 31 =
        // 1023 as the starting value.
        int statusesHash = Builders.hashObject(this.statuses, (this.actionsSet.hashCode() + (this.leadData.hashCode() * 31)) * 31, 31);
        EnrollmentState enrollmentState = this.enrollmentsState;
        int enrollmentsHash = (statusesHash + (enrollmentState == null ? 0 : enrollmentState.hashCode())) * 31;
        LeadContactData leadContactData = this.contactData;
        // Integer.hashCode returns the int itself, so smartLinksCount is added unscaled at the
        // end.
        return Integer.hashCode(this.smartLinksCount) + ((enrollmentsHash + (leadContactData != null ? leadContactData.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadInfoPartData(leadData=");
        sb.append(this.leadData);
        sb.append(", actionsSet=");
        sb.append(this.actionsSet);
        sb.append(", statuses=");
        sb.append(this.statuses);
        sb.append(", enrollmentsState=");
        sb.append(this.enrollmentsState);
        sb.append(", contactData=");
        sb.append(this.contactData);
        sb.append(", smartLinksCount=");
        // The count is appended and the text closed with ')'.
        return app.agenda.Builders.appendWithSuffix(sb, this.smartLinksCount, ')');
    }
}
