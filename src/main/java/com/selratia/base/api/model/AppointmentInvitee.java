/*
 * Holds one invitee of an appointment, with each field mapped to a column and JSON key of the same
 * name. The constructor passes the local, server and external client ids up to AbstractEntity and
 * then stores the rest. invitableType is the only field the code checks for null, both here and in
 * its setter, so it cannot become null after construction. uuid, userId and permissionsHolderId
 * are stored and mapped but have no getter here.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentInvitee extends AbstractEntity {

    @Column("appointment_id")
    @SerializedName("appointment_id")
    private final long appointmentId;

    @Column("uuid")
    @SerializedName("uuid")
    private final String uuid;

    /**
     * Boxed, so these two can hold null, unlike appointmentId and userId, which are primitive.
     */
    @Column("invitable_id")
    @SerializedName("invitable_id")
    private final Long invitableId;

    /**
     * Not final: the only field that can change after construction, through setInvitableType.
     */
    @Column("invitable_type")
    @SerializedName("invitable_type")
    private String invitableType;

    @Column("display_name")
    @SerializedName("display_name")
    private final String displayName;

    @Column("email")
    @SerializedName("email")
    private final String email;

    @Column("user_id")
    @SerializedName("user_id")
    private final long userId;

    @Column("status")
    @SerializedName("status")
    private final String status;

    @Column("permissions_holder_id")
    @SerializedName("permissions_holder_id")
    private final Long permissionsHolderId;

    public AppointmentInvitee(final long localId,
                              final long serverId,
                              final Long externalClientId,
                              final long appointmentId,
                              final String uuid,
                              final Long invitableId,
                              String invitableType,
                              final String displayName,
                              final String email,
                              final long userId,
                              final String status,
                              final Long permissionsHolderId) {

        super(localId, serverId, externalClientId);
        // Runs after the superclass constructor and before any field of this class is set, so a
        // null invitableType stops construction at this point.
        Intrinsics.checkNotNullParameter(invitableType, "invitableType");
        this.appointmentId = appointmentId;
        this.uuid = uuid;
        this.invitableId = invitableId;
        this.invitableType = invitableType;
        this.displayName = displayName;
        this.email = email;
        this.userId = userId;
        this.status = status;
        this.permissionsHolderId = permissionsHolderId;
    }

    public final long getAppointmentId() {
        return appointmentId;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getEmail() {
        return email;
    }

    public final Long getInvitableId() {
        return invitableId;
    }

    public final String getInvitableType() {
        return invitableType;
    }

    public final String getStatus() {
        return status;
    }

    public final void setInvitableType(final String invitableType) {
        // The same non-null check guards the setter, so no path leaves this field null.
        Intrinsics.checkNotNullParameter(invitableType, "<set-?>");
        this.invitableType = invitableType;
    }
}
