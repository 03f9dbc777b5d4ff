package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

public class Stage2 extends BaseModel {
    @JsonName("account_id")
    @DbColumn("account_id")
    public long accountId;
    @JsonName("name")
    @DbColumn("name")
    public String name;
    @JsonName("is_unqualified")
    @DbColumn("is_unqualified")
    public boolean isUnqualified;
    /**
     * The JSON locale_key is stored in the name_resource_key column.
     */
    @JsonName("locale_key")
    @DbColumn("name_resource_key")
    public String localeKey;
    @JsonName("position")
    @DbColumn("position")
    public int position;
    @JsonName("is_new")
    @DbColumn("is_new")
    public boolean isNew;

}
