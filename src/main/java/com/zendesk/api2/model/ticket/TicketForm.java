/*
 * Describes a ticket form: its names, visibility and default flags, position, agent conditions and
 * the ids of its ticket fields. Two forms are equal exactly when their ids match, and setId is the
 * only setter, so calling it changes equality and hash code.
 */
package com.zendesk.api2.model.ticket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketForm {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TicketForm form = (TicketForm) o;

        return id != null ? id.equals(form.id) : form.id == null;
    }


    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public List<Condition> getAgentConditions() {
        return agentConditions;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Boolean getEndUserVisible() {
        return endUserVisible;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    public Boolean isActive() {
        return active;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public List<Long> getTicketFieldIds() {
        if (this.ticketFieldIds != null) {
            return this.ticketFieldIds;
        } else {
            // Collections.emptyList is immutable, so adding to this result throws
            // UnsupportedOperationException. A non-null stored list is returned as is and can be
            // edited.
            return Collections.emptyList();
        }
    }

    public String getUrl() {
        return url;
    }

    private Boolean active;
    /**
     * Starts as an empty list, so a form that never had conditions assigned returns an empty list
     * instead of null.
     */
    private List<Condition> agentConditions = new ArrayList<>();

    /**
     * default is a Java keyword, so the JSON key is bound to isDefault by name.
     */
    @SerializedName("default")
    private Boolean isDefault;
    private String displayName;
    private Boolean endUserVisible;
    private Long id;
    private String name;
    private int position;
    private List<Long> ticketFieldIds;
    private String url;

    public void setId(long val) {
        this.id = val;
    }
}
