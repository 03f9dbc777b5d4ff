/*
 * Holds two flags that say whether a loss reason and an unqualified reason are asked for, with the
 * same names for columns and JSON.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class LossReasonSettings extends BaseModel {
    @SerializedName("ask_for_loss_reason")
    @Column("ask_for_loss_reason")
    public boolean askForLossReason;

    @SerializedName("ask_for_unqualified_reason")
    @Column("ask_for_unqualified_reason")
    public boolean askForUnqualifiedReason;
}
