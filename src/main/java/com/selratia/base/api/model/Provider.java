package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

/**
 * Products provider row, holding only its name.
 */
public class Provider extends BaseModel {

    @Column("name")
    @SerializedName("name")
    public String name;
}
