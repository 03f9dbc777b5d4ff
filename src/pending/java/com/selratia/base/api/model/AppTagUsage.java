package com.selratia.base.api.model;

import column.DbColumn;
import json.JsonName;

/**
 * Usage of a tag in an app on a given date. The date is kept as a raw string.
 */
public class AppTagUsage {
   @DbColumn("app_id")
   @JsonName("app_id")
   private long appId;
   @DbColumn("date")
   @JsonName("date")
   private String date;
   @DbColumn("tag_id")
   @JsonName("tag_id")
   private long tagId;
}
