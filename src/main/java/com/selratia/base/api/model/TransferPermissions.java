/*
 * Adds four boolean flags to CustomField, each under the same name in JSON and the table: transfer
 * to company, transfer to person, transfer to deal and writable.
 */
package com.selratia.base.api.model;

public class TransferPermissions extends CustomField {

    @org.chalup.microorm.annotations.Column(value = "transfer_to_company")
    @com.google.gson.annotations.SerializedName("transfer_to_company")
    public boolean transferToCompany;
    @org.chalup.microorm.annotations.Column(value = "transfer_to_person")
    @com.google.gson.annotations.SerializedName("transfer_to_person")
    public boolean transferToPerson;
    @org.chalup.microorm.annotations.Column(value = "transfer_to_deal")
    @com.google.gson.annotations.SerializedName("transfer_to_deal")
    public boolean transferToDeal;

    /**
     * The primitive booleans default to false when a value is not set.
     */
    @org.chalup.microorm.annotations.Column(value = "writable")
    @com.google.gson.annotations.SerializedName("writable")
    public boolean writable;
}
