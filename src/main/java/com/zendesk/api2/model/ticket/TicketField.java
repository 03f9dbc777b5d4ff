/*
 * Describes one ticket field definition: its id, title and type, plus agent and portal flags, a
 * validation pattern, options and timestamps. The constructor sets only id, title and type, and
 * every other field keeps its default: false for the booleans, null for the rest.
 * setSystemFieldOptions is the only setter, and the getters return the stored lists and Dates
 * themselves, not copies.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.model.enums.TicketFieldType;

import java.util.Date;
import java.util.List;

public class TicketField {

    private boolean active;
    private boolean collapsedForAgents;
    private Date createdAt;
    private List<CustomFieldOption> customFieldOptions;
    private String description;
    private boolean editableInPortal;
    private Long id;
    /**
     * Boxed Integer, so getPosition can return null when no position was set, unlike TicketForm,
     * whose position is a primitive int.
     */
    private Integer position;
    private String regexpForValidation;
    private boolean required;
    private boolean requiredInPortal;
    private String tag;
    private String title;
    private TicketFieldType type;
    private Date updatedAt;
    private String url;
    private boolean visibleInPortal;
    private List<SystemFieldOption> systemFieldOptions;

    /**
     * Takes only the three identifying values, so flags such as required and active read false
     * after this constructor.
     */
    public TicketField(Long id, String title, TicketFieldType type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public List<CustomFieldOption> getCustomFieldOptions() {
        return customFieldOptions;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public Integer getPosition() {
        return position;
    }

    public String getRegexpForValidation() {
        return regexpForValidation;
    }

    public List<SystemFieldOption> getSystemFieldOptions() {
            return systemFieldOptions;
        }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public TicketFieldType getType() {
        return type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCollapsedForAgents() {
        return collapsedForAgents;
    }

    public boolean isEditableInPortal() {
        return editableInPortal;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isRequiredInPortal() {
        return requiredInPortal;
    }

    public boolean isVisibleInPortal() {
        return visibleInPortal;
    }

    /**
     * Stores the caller's list as is, so later edits to that list show through
     * getSystemFieldOptions.
     */
    public void setSystemFieldOptions(List<SystemFieldOption> systemFieldOptions) {
        this.systemFieldOptions = systemFieldOptions;
    }

}
