/*
 * Models a macro with a title, restriction, timestamps, active flag, actions and attachment ids.
 * shouldIncludeInTree reports the active flag, and equality and hashing depend on the id alone.
 */
package com.zendesk.api2.model.macros;

import com.zendesk.api2.model.MultiLevelModel;
import com.zendesk.util.CollectionUtils;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class Macro implements MultiLevelModel {

    private Long id;
    private String title;
    private Restriction restriction;
    private Date createdAt;
    private Date updatedAt;
    private boolean active;
    private List<MacroAction> actions;
    private List<Long> attachments;

    public Macro() {
    }

    public Macro(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Restriction getRestriction() {
        return restriction;
    }

    public List<Long> getAttachments() {
        return CollectionUtils.ensureEmpty(attachments);
    }

    public Date getCreatedAt() {
        // Returns a copy so callers cannot change the stored date; returns null
        // when createdAt is null.
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public Date getUpdatedAt() {
        // Copies the date in the same way as getCreatedAt.
        return updatedAt == null ? null : new Date(updatedAt.getTime());
    }

    public List<MacroAction> getActions() {
        return actions;
    }

    /**
     * Boxes the primitive active field, so the result is never null; an unset flag reads false.
     */
    public Boolean isActive() {
        return active;
    }

    @Override
    public boolean shouldIncludeInTree() {
        return isActive();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Macro macro = (Macro) o;

        // Two macros with the same id are equal whatever their titles or actions, so new Macro(5L)
        // equals another new Macro(5L); two macros without an id are also equal.
        return this.id != null ? this.id.equals(macro.id) : macro.id == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone and using 0 when it is null, so equal macros
        // share a hash.
        return this.id != null ? this.id.hashCode() : 0;
    }
}
