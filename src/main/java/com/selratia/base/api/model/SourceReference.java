/*
 * Points at a source by type and id and carries a notification flag, bound to columns and JSON
 * keys.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class SourceReference {

    @SerializedName("show_as_notification")
    @Column("show_as_notification")
    private int showAsNotification;
    @SerializedName("source_type")
    @Column("source_type")
    private String sourceType;
    @SerializedName("source_id")
    @Column("source_id")
    private long sourceId;

    public SourceReference() {

    }

    /**
     * Leaves showAsNotification at 0; the no-argument constructor leaves all three fields at their
     * defaults.
     */
    public SourceReference(String type, long id) {
        sourceType = type;
        sourceId = id;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final String getSourceType() {
        return sourceType;
    }
}
