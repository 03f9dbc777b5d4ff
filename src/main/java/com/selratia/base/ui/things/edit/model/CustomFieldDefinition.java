/*
 * Describes one custom field as an immutable value: local and remote ids, field type, position,
 * display name, optional choices text and an admin flag. It answers the FieldDescriptor getters
 * from these fields, so edit-screen code can treat custom fields like any other descriptor. Its
 * equals, hashCode and toString all cover the same seven fields.
 */
package com.selratia.base.ui.things.edit.model;

import app.agenda.Builders;
import app.customfields.CustomFieldType;
import com.selratia.base.api.model.CompanyField;
import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldDefinition extends FieldDescriptor {

    /**
     * getId returns this id. CustomFieldRequestFactory uses it both to match incoming values to
     * definitions and to build the update Uri.
     */
    public final long localId;

    public final long remoteId;

    public final CustomFieldType type;

    public final int position;

    public final String name;

    /**
     * May be null. getKey hands it out unchanged, and for LIST fields CustomFieldRequestFactory
     * requires it to be non-null and parses it with Gson.
     */
    public final String choices;

    public final boolean valueEditableOnlyByAdmin;

    /**
     * Only name is checked for null here; type and choices are stored as passed.
     */
    public CustomFieldDefinition(long j, long j2, CustomFieldType customFieldType, int i, String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.localId = j;
        this.remoteId = j2;
        this.type = customFieldType;
        this.position = i;
        this.name = str;
        this.choices = str2;
        this.valueEditableOnlyByAdmin = z;
    }

    @Override
    public CustomFieldType getFieldType() {
        return this.type;
    }

    @Override
    public boolean isEditable() {
        return this.valueEditableOnlyByAdmin;
    }

    @Override
    public long getId() {
        return this.localId;
    }

    /** A common custom field has no meaning of its own. */
    @Override
    public CompanyField getType() {
        return null;
    }

    @Override
    public String getKey() {
        return this.choices;
    }

    @Override
    public long getSortOrder() {
        // The int position widens to long without change, so the sort order is the raw position.
        return this.position;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomFieldDefinition)) {
            return false;
        }
        CustomFieldDefinition customFieldDefinition = (CustomFieldDefinition) obj;
        // type is compared by reference, which is exact for enum constants. name and choices use a
        // null-aware comparison, so two null choices count as equal.
        if (this.localId != customFieldDefinition.localId || this.remoteId != customFieldDefinition.remoteId || this.type != customFieldDefinition.type || this.position != customFieldDefinition.position || !Intrinsics.areEqual(this.name, customFieldDefinition.name) || !Intrinsics.areEqual(this.choices, customFieldDefinition.choices) || this.valueEditableOnlyByAdmin != customFieldDefinition.valueEditableOnlyByAdmin) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds in every field that equals compares, so equal definitions hash alike; a null
        // choices contributes 0.
        int hashCode = (this.type.hashCode() + HashCodes.hashLong(Long.hashCode(this.localId) * 31, 31, this.remoteId)) * 31;
        int iCombineHash = HashCodes.combineHash(HashCodes.hashInt(this.position, hashCode, 31), 31, this.name);
        String str = this.choices;
        return Boolean.hashCode(this.valueEditableOnlyByAdmin) + ((iCombineHash + (str == null ? 0 : str.hashCode())) * 31);
    }

    public String toString() {
        StringBuilder sb2 = new StringBuilder("CommonCustomFieldDefinition(localId=");
        sb2.append(this.localId);
        sb2.append(", remoteId=");
        sb2.append(this.remoteId);
        sb2.append(", type=");
        sb2.append(this.type);
        sb2.append(", position=");
        sb2.append(this.position);
        sb2.append(", name=");
        sb2.append(this.name);
        sb2.append(", choices=");
        sb2.append(this.choices);
        sb2.append(", valueEditableOnlyByAdmin=");
        return Builders.joinBoolean(sb2, this.valueEditableOnlyByAdmin, ')');
    }
}
