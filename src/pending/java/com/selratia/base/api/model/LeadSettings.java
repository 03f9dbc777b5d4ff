package com.selratia.base.api.model;

import jsonannotations.JsonName;
import ormannotations.DbColumn;

/**
 * The flag is stored under the same name in JSON and in the database.
 */
public class LeadSettings extends BaseModel {

    @JsonName("ask_for_unqualified_reason")
    @DbColumn(value = "ask_for_unqualified_reason")
    public boolean askForUnqualifiedReason;
}
