/*
 * Mutable upload record holding an upload URL string and a user id, mapped to same-named columns
 * and JSON keys, with a getter for the URL.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class FileUpload extends BaseModel {
   @Column("upload_url")
   @SerializedName("upload_url")
   public String uploadUrl;
   @Column("user_id")
   @SerializedName("user_id")
   public long userId;

   public final String getUploadUrl() {
      return uploadUrl;
   }
}
