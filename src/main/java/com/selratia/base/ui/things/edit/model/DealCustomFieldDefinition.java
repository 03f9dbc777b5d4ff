/*
 * Describes one custom field on a deal as a FieldDescriptor. It keeps local and remote ids, a
 * custom field type, an optional company-field meaning, optional settings, a display name, an
 * admin-only flag and a per-pipeline position map, and answers the descriptor getters from these.
 * Equality and hashing cover all eight fields, so two definitions built from the same data are
 * interchangeable as map keys or set members.
 */
package com.selratia.base.ui.things.edit.model;

import com.selratia.base.api.model.CompanyField;
import kotlin.jvm.internal.Intrinsics;
import app.customfields.CustomFieldType;
import java.util.Map;

public final class DealCustomFieldDefinition extends FieldDescriptor {

    public final long localId;
    public final long remoteId;
    public final CustomFieldType type;
    public final CompanyField meaning;
    public final String settings;
    public final String name;
    public final boolean valueEditableOnlyByAdmin;
    /**
     * Position of the field for each pipeline id; it must be non-null and is compared by map
     * equality.
     */
    public final Map<Long, Integer> positionByPipelineId;

    public DealCustomFieldDefinition(long localId,
                              long remoteId,
                              CustomFieldType type,
                              CompanyField meaning,
                              String settings,
                              String name,
                              boolean valueEditableOnlyByAdmin,
                              Map<Long, Integer> positionByPipelineId) {
        super();
        // type, name and positionByPipelineId must be non-null. meaning and settings may be null,
        // and equals and hashCode handle them as such.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(positionByPipelineId, "positionByPipelineId");

        this.localId = localId;
        this.remoteId = remoteId;
        this.type = type;
        this.meaning = meaning;
        this.settings = settings;
        this.name = name;
        this.valueEditableOnlyByAdmin = valueEditableOnlyByAdmin;
        this.positionByPipelineId = positionByPipelineId;
    }

    @Override
    public final CompanyField getType() {
        return meaning;
    }

    @Override
    public final String getLabel() {
        return name;
    }

    @Override
    public final long getSortOrder() {
        return remoteId;
    }

    @Override
    public final String getKey() {
        return settings;
    }

    @Override
    public final CustomFieldType getFieldType() {
        return type;
    }

    @Override
    public final long getId() {
        return localId;
    }

    @Override
    public final boolean isEditable() {
        // Returns the admin-only flag unchanged.
        return valueEditableOnlyByAdmin;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DealCustomFieldDefinition)) {
            return false;
        }
        DealCustomFieldDefinition other = (DealCustomFieldDefinition) o;
        if (localId != other.localId) {
            return false;
        }
        if (remoteId != other.remoteId) {
            return false;
        }
        // The two types are compared by reference, not with equals.
        if (type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(meaning, other.meaning)) {
            return false;
        }
        if (!Intrinsics.areEqual(settings, other.settings)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (valueEditableOnlyByAdmin != other.valueEditableOnlyByAdmin) {
            return false;
        }
        if (!Intrinsics.areEqual(positionByPipelineId, other.positionByPipelineId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null meaning or settings
        // adds 0. With localId 1 and remoteId 2, this first step gives (2 + 1*31)*31 = 1023.
        int result = (Long.hashCode(remoteId) + Long.hashCode(localId) * 31) * 31;
        result = (type.hashCode() + result) * 31;
        result = (result + (meaning == null ? 0 : meaning.hashCode())) * 31;
        result = (result + (settings != null ? settings.hashCode() : 0)) * 31;
        result = (name.hashCode() + result) * 31;
        result = (Boolean.hashCode(valueEditableOnlyByAdmin) + result) * 31;
        return positionByPipelineId.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DealCustomFieldDefinition(localId=" + localId + ", remoteId=" + remoteId + ", type=" + type
                + ", meaning=" + meaning + ", settings=" + settings + ", name=" + name
                + ", valueEditableOnlyByAdmin=" + valueEditableOnlyByAdmin
                + ", positionByPipelineId=" + positionByPipelineId + ")";
    }
}
