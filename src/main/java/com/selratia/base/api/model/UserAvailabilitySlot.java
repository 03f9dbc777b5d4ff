/*
 * One time slot of a user's availability; the JSON keys from and to are stored as slot_from and
 * slot_to.
 */
package com.selratia.base.api.model;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class UserAvailabilitySlot {
    @Column("user_availability_id")
    public long userAvailabilityId;

    @Column("slot_from")
    @SerializedName("from")
    public DateTime slotFrom;

    @Column("slot_to")
    @SerializedName("to")
    public DateTime slotTo;
}
