/*
 * Maps one local row that says whether calls for a callable, named by id and type, are logged; it
 * has no JSON names.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

public class CallLoggingPreference {

    @Column("_id")
    public int id;


    @Column("callable_id")
    public long callableId;

    @Column("callable_type")
    public String callableType;

    @Column("dont_log_calls")
    public boolean dontLogCalls;
}
