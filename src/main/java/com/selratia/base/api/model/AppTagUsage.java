/*
 * Maps one row of an app id, a tag id and a date string to database columns and JSON keys of the
 * same names.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class AppTagUsage {
   @Column("app_id")
   @SerializedName("app_id")
   private long appId;
   @Column("date")
   @SerializedName("date")
   private String date;
   @Column("tag_id")
   @SerializedName("tag_id")
   private long tagId;
}
