package com.selratia.base.telephony;

import columns.ApiField;

public abstract class MessageData {

    @ApiField("_id")
    public long id;

    @ApiField("body")
    public String body;

    /**
     * Time the message is ordered by, in epoch milliseconds.
     */
    public abstract long getTimestamp();

}
