/*
 * Mutable calendar settings for one user: appointment durations, an appointment frequency, a
 * timezone string and the user id, each mapped to a same-named column and JSON key.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class CalendarSettings extends BaseModel {
   /**
    * Kept as an unparsed Gson JsonArray, so readers walk its elements themselves.
    */
   @Column("appointment_duration")
   @SerializedName("appointment_duration")
   public com.google.gson.JsonArray appointmentDuration;
   @Column("appointment_frequency")
   @SerializedName("appointment_frequency")
   public int appointmentFrequency;
   @Column("timezone")
   @SerializedName("timezone")
   public String timezone;
   @Column("user_id")
   @SerializedName("user_id")
   public long userId;
}
