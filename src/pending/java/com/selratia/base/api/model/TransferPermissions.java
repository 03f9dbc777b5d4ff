package com.selratia.base.api.model;

/**
 * Transfer flags for each target type, stored and serialized under matching names.
 */
public class TransferPermissions extends CustomField {

    @nw.a_2(value = "transfer_to_company")
    @com.google.gson.annotations.SerializedName("transfer_to_company")
    public boolean transferToCompany;
    @nw.a_2(value = "transfer_to_person")
    @com.google.gson.annotations.SerializedName("transfer_to_person")
    public boolean transferToPerson;
    @nw.a_2(value = "transfer_to_deal")
    @com.google.gson.annotations.SerializedName("transfer_to_deal")
    public boolean transferToDeal;

    @nw.a_2(value = "writable")
    @com.google.gson.annotations.SerializedName("writable")
    public boolean writable;
}
