/*
 * Holds one failed appointment reassignment as a notification-center entry; the microorm @Column
 * names map each field to a database column, and @Embedded fills the parent object's data from the
 * same row. It joins the visitor scheme through accept, which calls
 * visitAppointmentReassignmentError. Its NotificationId comes from entityLocalId alone, so two
 * entries with the same local id share a key in NotificationCenter even when their other fields
 * differ. The getters expose the counts, ids and names that the section visitor reads to choose a
 * deal, a single invitable or a grouped section.
 */
package com.selratia.base.notifications.center;

import com.selratia.base.notifications.ParentObjectData;

import java.util.Objects;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

import sync.reassignment.ChangeKind;

/**
 * equals and hashCode cover all twelve fields, while identity inside the notification center rests
 * on entityLocalId only.
 */
public final class AppointmentReassignmentErrorCenterNotification extends CenterNotification {
    @Column("entity_local_id")
    private final long entityLocalId;
    @Column("owner_id")
    private final long ownerId;
    @Column("happened_at")
    private final DateTime happenedAt;
    @Column("source")
    private final ChangeKind source;
    /**
     * The section visitor branches on this count: exactly 1 groups the entry under the deal whose
     * id is contextableId, and 0 lets it group under a single invitable instead.
     */
    @Column("appointment_reassignment_deals_count")
    private final int dealsCount;
    @Column("contextable_id")
    private long contextableId;
    @Column("appointment_reassignment_invitables_count")
    private final int invitablesCount;
    /**
     * Type name handed to ParentType.fromTypeName when the entry is grouped under its one
     * invitable.
     */
    @Column("invitable_type")
    private final String invitableType;
    @Column("invitable_id")
    private final long invitableId;
    @Column("name")
    private final String ownerName;
    @Column("appointment_reassignment_name")
    private final String appointmentName;
    /**
     * Its display name labels whichever parented section the visitor picks.
     */
    @Embedded
    private final ParentObjectData parent;

    public AppointmentReassignmentErrorCenterNotification(long entityLocalId,
                                                          long ownerId,
                                                          DateTime happenedAt,
                                                          ChangeKind source,
                                                          int dealsCount,
                                                          long contextableId,
                                                          int invitablesCount,
                                                          String invitableType,
                                                          long invitableId,
                                                          String ownerName,
                                                          String appointmentName,
                                                          ParentObjectData parent) {
        this.entityLocalId = entityLocalId;
        this.ownerId = ownerId;
        this.happenedAt = happenedAt;
        this.source = source;
        this.dealsCount = dealsCount;
        this.contextableId = contextableId;
        this.invitablesCount = invitablesCount;
        this.invitableType = invitableType;
        this.invitableId = invitableId;
        this.ownerName = ownerName;
        this.appointmentName = appointmentName;
        this.parent = parent;
    }

    @Override
    public <T> T accept(NotificationCenterVisitor<T> visitor) {
        return visitor.visitAppointmentReassignmentError(this);
    }

    @Override
    public NotificationId getId() {
        // A fresh id object is built on each call; the id classes compare by class and value, so
        // repeated calls still give equal map keys.
        return new NotificationId.AppointmentReassignmentErrorNotificationId(entityLocalId);
    }

    public final long getEntityLocalId() {
        return entityLocalId;
    }

    public final String getAppointmentName() {
        return appointmentName;
    }

    public final long getContextableId() {
        return contextableId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and every other entry kind, and the class is final, so no
        // subclass can make the comparison one-sided.
        if (!(o instanceof AppointmentReassignmentErrorCenterNotification)) {
            return false;
        }
        AppointmentReassignmentErrorCenterNotification that = (AppointmentReassignmentErrorCenterNotification) o;
        if (entityLocalId != that.entityLocalId) {
            return false;
        }
        if (ownerId != that.ownerId) {
            return false;
        }
        if (!Objects.equals(happenedAt, that.happenedAt)) {
            return false;
        }
        if (source != that.source) {
            return false;
        }
        if (dealsCount != that.dealsCount) {
            return false;
        }
        if (contextableId != that.contextableId) {
            return false;
        }
        if (invitablesCount != that.invitablesCount) {
            return false;
        }
        if (!Objects.equals(invitableType, that.invitableType)) {
            return false;
        }
        if (invitableId != that.invitableId) {
            return false;
        }
        if (!Objects.equals(ownerName, that.ownerName)) {
            return false;
        }
        if (!Objects.equals(appointmentName, that.appointmentName)) {
            return false;
        }
        return Objects.equals(parent, that.parent);
    }

    public final int getDealsCount() {
        return dealsCount;
    }

    public final DateTime getHappenedAt() {
        return happenedAt;
    }

    public final long getInvitableId() {
        return invitableId;
    }

    public final String getInvitableType() {
        return invitableType;
    }

    public final int getInvitablesCount() {
        return invitablesCount;
    }

    public final String getOwnerName() {
        return ownerName;
    }

    public final ParentObjectData getParent() {
        return parent;
    }

    public final ChangeKind getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier chain over the same twelve fields that equals compares, so equal
        // objects hash alike. The object fields are dereferenced directly, so hashing needs each
        // of them to be non-null or it throws NullPointerException.
        int result = Long.hashCode(entityLocalId);
        result = 31 * result + Long.hashCode(ownerId);
        result = 31 * result + happenedAt.hashCode();
        result = 31 * result + source.hashCode();
        result = 31 * result + Integer.hashCode(dealsCount);
        result = 31 * result + Long.hashCode(contextableId);
        result = 31 * result + Integer.hashCode(invitablesCount);
        result = 31 * result + invitableType.hashCode();
        result = 31 * result + Long.hashCode(invitableId);
        result = 31 * result + ownerName.hashCode();
        result = 31 * result + appointmentName.hashCode();
        result = 31 * result + parent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // entityLocalId is printed under the label appointmentLocalId and contextableId under
        // dealId.
        return "AppointmentReassignmentErrorCenterNotification(appointmentLocalId=" + entityLocalId + ", ownerId=" + ownerId + ", happenedAt=" + happenedAt + ", source=" + source + ", dealsCount=" + dealsCount + ", dealId=" + contextableId + ", invitablesCount=" + invitablesCount + ", invitableType=" + invitableType + ", invitableId=" + invitableId + ", ownerName=" + ownerName + ", appointmentName=" + appointmentName + ", parent=" + parent + ")";
    }
}
