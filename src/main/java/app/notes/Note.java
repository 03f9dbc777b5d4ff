/*
 * Immutable note row whose nine fields are filled from database columns through the Column
 * annotations. Equality compares all nine fields, and the hash folds them in the same order with
 * multiplier 31.
 */
package app.notes;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

import provider.uris.AccessLevel;

/**
 * Note record whose fields are mapped by Column names. Content and createdAt are required;
 * username, relatedToName and type may be null.
 */
public final class Note {

    /**
     * Two distinct identifiers, from the _id and id columns. Both take part in equality, so equal
     * id values alone do not make notes equal.
     */
    @Column("_id")
    private final long localId;
    @Column("id")
    private final long id;
    @Column("content")
    private final String content;
    @Column("created_at")
    private final DateTime createdAt;
    @Column("username")
    private final String username;
    @Column("related_to_name")
    private final String relatedToName;

    /**
     * Stored and returned as a raw int rather than a boolean.
     */
    @Column("association_is_primary")
    private final int isPrimary;
    @Column("is_important")
    private final boolean isImportant;
    @Column("type")
    private final AccessLevel type;

    public final String getContent() {
        return this.content;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getRelatedToName() {
        return this.relatedToName;
    }

    public final AccessLevel getType() {
        return this.type;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Only content and createdAt are null-checked. Passing null for either throws before any field
     * is set.
     */
    public Note(long localId, long id, String content, DateTime createdAt, String username, String relatedToName, int isPrimary, boolean isImportant, AccessLevel accessLevel) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.localId = localId;
        this.id = id;
        this.content = content;
        this.createdAt = createdAt;
        this.username = username;
        this.relatedToName = relatedToName;
        this.isPrimary = isPrimary;
        this.isImportant = isImportant;
        this.type = accessLevel;
    }

    public final int getIsPrimary() {
        return this.isPrimary;
    }

    public final boolean isImportant() {
        return this.isImportant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Note)) {
            return false;
        }
        Note note = (Note) obj;
        // Joda DateTime equality includes chronology and time zone, so the same instant in two
        // zones makes notes unequal.
        if (this.localId != note.localId || this.id != note.id || !Intrinsics.areEqual(this.content, note.content) || !Intrinsics.areEqual(this.createdAt, note.createdAt) || !Intrinsics.areEqual(this.username, note.username) || !Intrinsics.areEqual(this.relatedToName, note.relatedToName) || this.isPrimary != note.isPrimary || this.isImportant != note.isImportant || this.type != note.type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from localId's hash times 31, then folds in id, content and createdAt through
        // Builders.hashObject, each step using multiplier 31.
        int contentHash = Builders.hashObject(this.content, Builders.hashObject(this.id, Long.hashCode(this.localId) * 31, 31), 31);
        int hashCode = Builders.hashObject(this.createdAt, contentHash, 31);
        int usernameHash;
        String username = this.username;
        int relatedToNameHash = 0;
        // A null username, relatedToName or type adds 0, the same as a value whose hash is 0.
        if (username == null) {
            usernameHash = 0;
        } else {
            usernameHash = username.hashCode();
        }
        int withUsername = (hashCode + usernameHash) * 31;
        String relatedToName = this.relatedToName;
        if (relatedToName != null) {
            relatedToNameHash = relatedToName.hashCode();
        }
        int withRelatedToName = (withUsername + relatedToNameHash) * 31;
        // Folds in isPrimary and then isImportant before the nullable type is added last.
        int withFlags = Builders.hashBoolean(Builders.hashObject(this.isPrimary, withRelatedToName, 31), 31, this.isImportant);
        AccessLevel accessLevel = this.type;
        int typeHash = 0;
        if (accessLevel != null) {
            typeHash = accessLevel.hashCode();
        }
        return withFlags + typeHash;
    }

    @Override
    public final String toString() {
        // Every field is printed in full, including content and username.
        StringBuilder sb = new StringBuilder("Note(localId=");
        sb.append(this.localId);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", relatedToName=");
        sb.append(this.relatedToName);
        sb.append(", isPrimary=");
        sb.append(this.isPrimary);
        sb.append(", isImportant=");
        sb.append(this.isImportant);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }
}
