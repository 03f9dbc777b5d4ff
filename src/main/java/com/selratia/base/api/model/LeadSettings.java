/*
 * Holds one lead setting, whether to ask for an unqualified reason, mapped from JSON and a row.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class LeadSettings extends BaseModel {

    @SerializedName("ask_for_unqualified_reason")
    @Column(value = "ask_for_unqualified_reason")
    public boolean askForUnqualifiedReason;
}
