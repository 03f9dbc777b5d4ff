/*
 * Organization record read through deserialization, exposing its name, ids, notes, domains, tags,
 * sharing flags and timestamps without setters. Date getters hand out copies, and list getters
 * pass the stored list through CollectionUtils.ensureEmpty.
 */
package com.zendesk.api2.model.user;

import com.zendesk.util.CollectionUtils;

import java.util.Date;
import java.util.List;

public class Organization {

    private Date createdAt;
    private String details;
    private List<String> domainNames;
    private String externalId;
    private Long groupId;
    private Long id;
    private String name;
    private String notes;
    /**
     * Boxed Booleans, so isSharedComments and isSharedTickets return null when the value is
     * missing; unboxing the result directly then throws NullPointerException.
     */
    private Boolean sharedComments;
    private Boolean sharedTickets; 
    private List<String> tags;
    private Date updatedAt;
    private String url;

    /**
     * Returns a copy so callers cannot mutate the stored date; returns null if the field was never
     * set.
     */
    public Date getCreatedAt() {
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public String getDetails() {
        return details;
    }

    public List<String> getDomainNames() {
        return CollectionUtils.ensureEmpty(domainNames);
    }

    public String getExternalId() {
        return externalId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public List<String> getTags() {
        return CollectionUtils.ensureEmpty(tags);
    }

    /**
     * Copies the date like getCreatedAt, so changing the returned Date leaves the stored timestamp
     * unchanged.
     */
    public Date getUpdatedAt() {
        return updatedAt == null ? null : new Date(updatedAt.getTime());
    }

    public String getUrl() {
        return url;
    }

    public Boolean isSharedComments() {
        return sharedComments;
    }

    public Boolean isSharedTickets() {
        return sharedTickets;
    }
}
