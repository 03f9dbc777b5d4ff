package com.selratia.base.telephony;

import columns.ApiField;

import java.io.Serializable;

/**
 * Identifies the record a phone call or message belongs to, with its server and local ids.
 */
public class CallableInfo implements Serializable {

    @ApiField("callable_name")
    public String callableName;

    @ApiField("callable_id")
    public long callableId;

    @ApiField("callable_type")
    public String callableType;

    @ApiField("callable_local_id")
    public long callableLocalId;

    @ApiField("entity_subtitle")
    public String entitySubtitle;

    @ApiField("callable_is_organization")
    public boolean callableIsOrganization;

}
