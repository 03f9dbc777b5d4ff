package com.selratia.base.api.model;

import json.JsonName;
import orm.DbColumn;

public class LossReasonSettings extends BaseModel {
    @JsonName("ask_for_loss_reason")
    @DbColumn("ask_for_loss_reason")
    public boolean askForLossReason;

    @JsonName("ask_for_unqualified_reason")
    @DbColumn("ask_for_unqualified_reason")
    public boolean askForUnqualifiedReason;
}
