package com.selratia.base.api.model;

import columns.DbColumn;
import json.JsonName;

/**
 * Qualification state of a lead; all ids are primitive, so a missing one reads as 0.
 */
public class LeadQualification extends BaseModel {

    @DbColumn("lead_id")
    @JsonName("lead_id")
    private long leadId;

    @DbColumn("status_id")
    @JsonName("status_id")
    private long statusId;

    @DbColumn("unqualified_reason_id")
    @JsonName("unqualified_reason_id")
    private long unqualifiedReasonId;

    @DbColumn("user_id")
    @JsonName("user_id")
    private long userId;
}
