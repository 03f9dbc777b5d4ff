/*
 * Base for message rows: id and body columns, with each subtype choosing its timestamp.
 */
package com.selratia.base.telephony;

import org.chalup.microorm.annotations.Column;

public abstract class MessageData {

    @Column("_id")
    public long id;

    @Column("body")
    public String body;

    public abstract long getTimestamp();

}
