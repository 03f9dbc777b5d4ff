package com.selratia.base.api.model;

import column.DbColumn;
import json.JsonName;

/**
 * Calendar preferences of one user, stored with the column names and JSON names given in the
 * annotations.
 */
public class CalendarSettings extends BaseModel {
   @DbColumn("appointment_duration")
   @JsonName("appointment_duration")
   public com.google.gson.f_2 appointmentDuration;
   @DbColumn("appointment_frequency")
   @JsonName("appointment_frequency")
   public int appointmentFrequency;
   @DbColumn("timezone")
   @JsonName("timezone")
   public String timezone;
   @DbColumn("user_id")
   @JsonName("user_id")
   public long userId;
}
