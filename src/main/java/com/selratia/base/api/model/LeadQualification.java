/*
 * Model of a lead's qualification outcome, linking lead, status, unqualified reason and user ids.
 * Each private primitive long maps to a database column and a JSON key of the same name, so an
 * absent id reads as 0.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class LeadQualification extends BaseModel {

    @Column("lead_id")
    @SerializedName("lead_id")
    private long leadId;

    @Column("status_id")
    @SerializedName("status_id")
    private long statusId;

    @Column("unqualified_reason_id")
    @SerializedName("unqualified_reason_id")
    private long unqualifiedReasonId;

    @Column("user_id")
    @SerializedName("user_id")
    private long userId;
}
