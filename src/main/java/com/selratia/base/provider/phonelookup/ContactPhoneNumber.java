package com.selratia.base.provider.phonelookup;

import org.chalup.microorm.annotations.Column;

/**
 * Phone number row read through Column mapping; sourceLocalId is the owning row's local id.
 */
public class ContactPhoneNumber {

    @Column("number")
    private String number;

    @Column("source_local_id")
    private long sourceLocalId;

    public final String getNumber() {
        return number;
    }

    public final long getSourceLocalId() {
        return sourceLocalId;
    }

}
