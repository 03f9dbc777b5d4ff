package com.selratia.base.api.model;

/**
 * Transfer flags for each target type, stored and serialized under matching names.
 */
public class TransferPermissions extends CustomField {

    @nw.a_2(value = "transfer_to_company")
    @xr.b_2("transfer_to_company")
    public boolean transferToCompany;
    @nw.a_2(value = "transfer_to_person")
    @xr.b_2("transfer_to_person")
    public boolean transferToPerson;
    @nw.a_2(value = "transfer_to_deal")
    @xr.b_2("transfer_to_deal")
    public boolean transferToDeal;

    @nw.a_2(value = "writable")
    @xr.b_2("writable")
    public boolean writable;
}
