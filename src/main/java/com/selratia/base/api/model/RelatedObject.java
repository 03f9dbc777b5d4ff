/*
 * Identifies a related record by id and type. The JSON keys id and type map to the columns
 * related_id and related_type.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class RelatedObject {

    @Column("related_id")
    @SerializedName("id")
    public long relatedId;

    @Column("related_type")
    @SerializedName("type")
    public String relatedType;
}
