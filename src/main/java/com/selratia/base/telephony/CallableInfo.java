/*
 * Serializable record of a callable party, filled by the ORM from the named columns: its name, id,
 * type, local id, subtitle and whether it is an organization.
 */
package com.selratia.base.telephony;

import org.chalup.microorm.annotations.Column;

import java.io.Serializable;

public class CallableInfo implements Serializable {

    @Column("callable_name")
    public String callableName;

    @Column("callable_id")
    public long callableId;

    @Column("callable_type")
    public String callableType;

    @Column("callable_local_id")
    public long callableLocalId;

    @Column("entity_subtitle")
    public String entitySubtitle;

    @Column("callable_is_organization")
    public boolean callableIsOrganization;

}
