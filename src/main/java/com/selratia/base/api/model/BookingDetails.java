/*
 * Holds booking data that is only read: every field is private and has a getter but no setter or
 * constructor. Values arrive by reflection, from Gson by JSON key or from the column mapper for
 * the four fields that have @Column.
 */
package com.selratia.base.api.model;

import java.math.BigDecimal;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

/**
 * One booking as its details screen combines it: the booking row's id, value and dates (epoch
 * millis), with the deal, contact, pipeline and provider details the backend sends with a
 * booking. The bookings table holds only the id, value and dates, so the other fields stay unset
 * when the booking is read from it.
 */
public final class BookingDetails {
    @Column("id")
    @SerializedName("id")
    private long id;
    @Column("value")
    @SerializedName("value")
    private BigDecimal value;
    /**
     * Boxed, so a missing date stays null instead of reading as 0 like a primitive would.
     */
    @Column("start_at")
    @SerializedName("start_at")
    private Long startDate;
    @Column("end_at")
    @SerializedName("end_at")
    private Long endDate;
    /**
     * Primitive ids read as 0 when the key is absent, so a missing id cannot be told apart from an
     * id of 0.
     */
    @SerializedName("deal_id")
    private long dealId;
    @SerializedName("company_id")
    private long companyId;
    @SerializedName("contact_id")
    private long contactId;
    @SerializedName("organization_name")
    private String organizationName;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * Each of these Long dates is nullable, and no unit is given for them in this class.
     */
    @SerializedName("pickup_date")
    private Long pickupDate;
    @SerializedName("return_date")
    private Long returnDate;
    @SerializedName("returned_date")
    private Long returnedDate;
    @SerializedName("cancelled_date")
    private Long cancelledDate;
    @SerializedName("provider_date_added")
    private Long providerDateAdded;
    @SerializedName("provider_date_edited")
    private Long providerDateEdited;
    @SerializedName("currency")
    private String currency;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("provider_id")
    private Long providerId;
    @SerializedName("provider_contact_id")
    private Long providerContactId;
    /**
     * A String, while the other two provider ids are Long, so the provider's form of this id is
     * kept as sent.
     */
    @SerializedName("provider_company_id")
    private String providerCompanyId;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    @SerializedName("linked_contact_modified")
    private boolean linkedContactModified;
    /**
     * Like the other primitive ids, a missing pipeline or stage id reads as 0.
     */
    @SerializedName("pipeline_id")
    private long pipelineId;
    @SerializedName("pipeline_stage_id")
    private long pipelineStageId;

    public long getId() {
        return id;
    }

    /**
     * BigDecimal keeps the amount exact. It is null when neither JSON nor the row supplied it.
     */
    public BigDecimal getValue() {
        return value;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public long getDealId() {
        return dealId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getContactId() {
        return contactId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getPickupDate() {
        return pickupDate;
    }

    public Long getReturnDate() {
        return returnDate;
    }

    public Long getReturnedDate() {
        return returnedDate;
    }

    public Long getCancelledDate() {
        return cancelledDate;
    }

    public Long getProviderDateAdded() {
        return providerDateAdded;
    }

    public Long getProviderDateEdited() {
        return providerDateEdited;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExternalId() {
        return externalId;
    }

    public Long getProviderId() {
        return providerId;
    }

    public Long getProviderContactId() {
        return providerContactId;
    }

    public String getProviderCompanyId() {
        return providerCompanyId;
    }

    /**
     * Named with a get prefix rather than "is", so callers use getLinkedContactModified().
     */
    public boolean getLinkedContactModified() {
        return linkedContactModified;
    }

    public long getPipelineId() {
        return pipelineId;
    }

    public long getPipelineStageId() {
        return pipelineStageId;
    }
}
