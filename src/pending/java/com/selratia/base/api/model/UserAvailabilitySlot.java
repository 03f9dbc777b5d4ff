package com.selratia.base.api.model;

import org.joda.time.DateTime;

import dbcolumns.ApiField;
import jsonfields.SerializedName;

public class UserAvailabilitySlot {
    /**
     * Local column only, with no JSON name.
     */
    @ApiField("user_availability_id")
    public long userAvailabilityId;

    @ApiField("slot_from")
    @SerializedName("from")
    public DateTime slotFrom;

    @ApiField("slot_to")
    @SerializedName("to")
    public DateTime slotTo;
}
