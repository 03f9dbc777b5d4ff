package com.selratia.base.provider.phonelookup;

import annotations.ApiField;

/**
 * Phone number row read through ApiField mapping; sourceLocalId is the owning row's local id.
 */
public class ContactPhoneNumber {

    @ApiField("number")
    private String number;

    @ApiField("source_local_id")
    private long sourceLocalId;

    public final String getNumber() {
        return number;
    }

    public final long getSourceLocalId() {
        return sourceLocalId;
    }

}
