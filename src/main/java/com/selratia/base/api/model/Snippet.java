/*
 * Plain data model of a named text snippet, with both fields mapped to same-named columns and JSON
 * keys.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class Snippet extends BaseModel {

    @Column("name")
    @SerializedName("name")
    public String name;

    @Column("content")
    @SerializedName("content")
    public String content;
}
