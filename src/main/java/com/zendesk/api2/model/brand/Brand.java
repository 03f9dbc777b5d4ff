/*
 * Brand record whose identity rests only on its id: equals and hashCode compare the id and nothing
 * else. Two brands with the same id match whatever their names, logos or dates. Two brands without
 * ids also match each other.
 */
package com.zendesk.api2.model.brand;

import com.zendesk.util.CollectionUtils;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Brand {

    private Date createdAt;
    /**
     * Gson binds the JSON key default to this field, because default is a Java keyword and cannot
     * be a field name.
     */
    @SerializedName("default")
    private Boolean isDefault;
    private Logo logo;
    private String name;
    private List<Long> ticketFormIds;
    private Date updatedAt;
    private String url;
    private Long id;
    private Boolean active;

    public Brand() { }

    public Brand(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Brand brand = (Brand) o;
        // Example: new Brand(5) equals another new Brand(5) even if their names differ. Two brands
        // from the no-argument constructor both have null ids and are equal.
        return id != null ? id.equals(brand.id) : brand.id == null;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getId() {
        return id;
    }

    public Logo getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public List<Long> getTicketFormIds() {
        // Returns the list through CollectionUtils.unmodifiableList, so callers cannot change the
        // brand's form ids through the returned list.
        return CollectionUtils.unmodifiableList(ticketFormIds);
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    public Boolean isActive() {
        return active;
    }

    /**
     * This brand is used as the default for the account
     */
    public Boolean isDefault() {
        return isDefault;
    }
}
