package com.selratia.base.api.model;

import column.DbColumn;
import json.JsonName;

/**
 * Upload target of a user, holding the url to send the file to.
 */
public class FileUpload extends BaseModel {
   @DbColumn("upload_url")
   @JsonName("upload_url")
   public String uploadUrl;
   @DbColumn("user_id")
   @JsonName("user_id")
   public long userId;
}
