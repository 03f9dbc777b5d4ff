/*
 * Immutable description of a lead custom field. It holds local and remote ids, a CustomFieldType,
 * an optional CompanyField meaning, optional settings, a display name, an admin-only edit flag and
 * a position. It uses the same FieldDescriptor mapping as ContactCustomFieldDefinition but has no
 * person or company visibility flags. equals, hashCode and toString cover all eight fields.
 */
package com.selratia.base.ui.things.edit.model;

import app.customfields.CustomFieldType;
import com.selratia.base.api.model.CompanyField;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;
import app.agenda.Builders;

public final class LeadCustomFieldDefinition extends FieldDescriptor {
    public final CompanyField meaning;
    public final String name;
    public final String settings;
    public final CustomFieldType type;
    public final boolean valueEditableOnlyByAdmin;
    public final long localId;
    public final long remoteId;
    public final int position;

    /**
     * Only name is checked for null here; meaning and settings may be null.
     */
    public LeadCustomFieldDefinition(long localId, long remoteId, CustomFieldType type, CompanyField meaning, String settings, String name, boolean valueEditableOnlyByAdmin, int position) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.localId = localId;
        this.remoteId = remoteId;
        this.type = type;
        this.meaning = meaning;
        this.settings = settings;
        this.name = name;
        this.valueEditableOnlyByAdmin = valueEditableOnlyByAdmin;
        this.position = position;
    }

    @Override
    public CustomFieldType getFieldType() {
        return this.type;
    }

    @Override
    public boolean isEditable() {
        // Returns the admin-only flag as stored, so isEditable is true exactly when
        // valueEditableOnlyByAdmin is true.
        return this.valueEditableOnlyByAdmin;
    }

    @Override
    public long getId() {
        // Identity as seen through FieldDescriptor is the local id.
        return this.localId;
    }

    @Override
    public long getSortOrder() {
        // Ordering comes from remoteId, not position; position only affects equals, hashCode and
        // toString.
        return this.remoteId;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeadCustomFieldDefinition)) {
            return false;
        }
        LeadCustomFieldDefinition leadCustomFieldDefinition = (LeadCustomFieldDefinition) other;
        // type is compared by reference with !=, while the nullable meaning and settings, and
        // name, go through the null-safe Intrinsics.areEqual.
        if (this.localId != leadCustomFieldDefinition.localId || this.remoteId != leadCustomFieldDefinition.remoteId || this.type != leadCustomFieldDefinition.type || !Intrinsics.areEqual(this.meaning, leadCustomFieldDefinition.meaning) || !Intrinsics.areEqual(this.settings, leadCustomFieldDefinition.settings) || !Intrinsics.areEqual(this.name, leadCustomFieldDefinition.name) || this.valueEditableOnlyByAdmin != leadCustomFieldDefinition.valueEditableOnlyByAdmin || this.position != leadCustomFieldDefinition.position) {
            return false;
        }
        return true;
    }

    @Override
    public CompanyField getType() {
        return this.meaning;
    }

    @Override
    public String getKey() {
        return this.settings;
    }

    public int hashCode() {
        // Each component is folded in with a factor of 31; meaning and settings may be null.
        int idsHash = Builders.hashObject(this.remoteId, Long.hashCode(this.localId) * 31, 31);
        int typeHash = (this.type.hashCode() + idsHash) * 31;
        CompanyField meaning = this.meaning;
        int meaningHash = (typeHash + (meaning == null ? 0 : meaning.hashCode())) * 31;
        String settings = this.settings;
        // Only one boolean is folded in here, against three in the contact variant, because this
        // type carries only the admin-only flag.
        int result = Builders.hashBoolean(Builders.hashObject(this.name, (meaningHash + (settings != null ? settings.hashCode() : 0)) * 31, 31), 31, this.valueEditableOnlyByAdmin);
        // position is added without a final factor of 31, so definitions that differ only in
        // position 4 versus 5 get hashes exactly 1 apart.
        return Integer.hashCode(this.position) + result;
    }

    public String toString() {
        StringBuilder append = new StringBuilder("LeadCustomFieldDefinition(localId=").append(this.localId);
        append.append(", remoteId=");
        append.append(this.remoteId);
        append.append(", type=");
        append.append(this.type);
        append.append(", meaning=");
        append.append(this.meaning);
        append.append(", settings=");
        append.append(this.settings);
        append.append(", name=");
        append.append(this.name);
        append.append(", valueEditableOnlyByAdmin=");
        append.append(this.valueEditableOnlyByAdmin);
        append.append(", position=");
        return StringBuilderHelper.appendInt(append, this.position, ')');
    }
}
