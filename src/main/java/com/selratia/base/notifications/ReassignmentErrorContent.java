/*
 * Immutable value built from a row: its column annotations map entity_local_id, owner_id,
 * happened_at, source, resources, name and content onto seven fields, each exposed by a getter.
 * equals, hashCode and toString treat the object as a plain value over all seven fields.
 */
package com.selratia.base.notifications;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import sync.reassignment.ChangeKind;

final class ReassignmentErrorContent {

    /**
     * The five object parameters are null-checked through Intrinsics, which throws and names the
     * offending parameter. Their getters therefore never return null; the two ids are primitives
     * and need no check.
     */
    public ReassignmentErrorContent(long localId, long ownerId, DateTime happenedAt, ChangeKind source, String resources, String ownerName, String taskDescription) {
        Intrinsics.checkNotNullParameter(happenedAt, "happenedAt");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(ownerName, "ownerName");
        Intrinsics.checkNotNullParameter(taskDescription, "taskDescription");
        this.localId = localId;
        this.ownerId = ownerId;
        this.happenedAt = happenedAt;
        this.source = source;
        this.resources = resources;
        this.ownerName = ownerName;
        this.taskDescription = taskDescription;
    }

    @Column("entity_local_id")
    private final long localId;

    @Column("owner_id")
    private final long ownerId;

    @Column("happened_at")
    private final DateTime happenedAt;

    @Column("source")
    private final ChangeKind source;

    @Column("resources")
    private final String resources;

    /**
     * Here the field names differ from the column names: ownerName is read from the name column
     * and taskDescription from the content column.
     */
    @Column("name")
    private final String ownerName;

    @Column("content")
    private final String taskDescription;

    public final DateTime getHappenedAt() {
        return this.happenedAt;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final String getResources() {
        return this.resources;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ReassignmentErrorContent)) {
                return false;
            }
            ReassignmentErrorContent reassignmentErrorContent = (ReassignmentErrorContent) obj;
            // The ids are compared as primitives and source is compared with !=, that is by
            // reference. happenedAt and the three strings go through the null-safe
            // Intrinsics.areEqual.
            if (this.localId != reassignmentErrorContent.localId || this.ownerId != reassignmentErrorContent.ownerId || !Intrinsics.areEqual(this.happenedAt, reassignmentErrorContent.happenedAt) || this.source != reassignmentErrorContent.source || !Intrinsics.areEqual(this.resources, reassignmentErrorContent.resources) || !Intrinsics.areEqual(this.ownerName, reassignmentErrorContent.ownerName) || !Intrinsics.areEqual(this.taskDescription, reassignmentErrorContent.taskDescription)) {
                return false;
            }
        }
        return true;
    }

    public final ChangeKind getSource() {
        return this.source;
    }

    public final String getTaskDescription() {
        return this.taskDescription;
    }

    public int hashCode() {
        // Draws on the same seven fields that equals compares. It seeds the hash with
        // Long.hashCode(localId) times 31 and mixes in each later field with factor 31 through
        // Builders.hashObject.
        return this.taskDescription.hashCode() + Builders.hashObject(this.ownerName, Builders.hashObject(this.resources, (this.source.hashCode() + Builders.hashObject(this.happenedAt, Builders.hashObject(this.ownerId, Long.hashCode(this.localId) * 31, 31), 31)) * 31, 31), 31);
    }

    public String toString() {
        return Builders.appendClosing(new StringBuilder("ReassignmentErrorContent(localId=").append(this.localId).append(", ownerId=").append(this.ownerId).append(", happenedAt=").append(this.happenedAt).append(", source=").append(this.source).append(", resources=").append(this.resources).append(", ownerName=").append(this.ownerName).append(", taskDescription="), this.taskDescription, ')');
    }
}
