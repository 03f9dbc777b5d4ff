/*
 * Immutable description of a contact custom field. It holds local and remote ids, a
 * CustomFieldType, an optional CompanyField meaning, optional settings, a display name, an
 * admin-only edit flag, person and company visibility flags, and a position. The FieldDescriptor
 * getters expose these under other names: getSortOrder gives remoteId, getKey gives settings and
 * getType gives meaning. equals, hashCode and toString cover all ten fields, so two definitions
 * with the same ids but a different position or visibility flag are not equal.
 */
package com.selratia.base.ui.things.edit.model;

import app.customfields.CustomFieldType;
import com.selratia.base.api.model.CompanyField;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;
import app.agenda.Builders;

public final class ContactCustomFieldDefinition extends FieldDescriptor {
    public final boolean showOnCompanyContacts;
    public final boolean showOnPersonContacts;
    public final CustomFieldType type;
    public final long localId;
    public final long remoteId;
    public final CompanyField meaning;
    public final String settings;
    public final String name;
    public final boolean valueEditableOnlyByAdmin;
    public final int position;

    /**
     * Only type and name are checked for null; meaning and settings may be null, and their getters
     * hand them back unchanged.
     */
    public ContactCustomFieldDefinition(long localId, long remoteId, CustomFieldType type, CompanyField meaning, String settings, String name, boolean valueEditableOnlyByAdmin, boolean showOnPersonContacts, boolean showOnCompanyContacts, int position) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.localId = localId;
        this.remoteId = remoteId;
        this.type = type;
        this.meaning = meaning;
        this.settings = settings;
        this.name = name;
        this.valueEditableOnlyByAdmin = valueEditableOnlyByAdmin;
        this.showOnPersonContacts = showOnPersonContacts;
        this.showOnCompanyContacts = showOnCompanyContacts;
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
        // Identity as seen through FieldDescriptor is the local id, not the remote one.
        return this.localId;
    }

    @Override
    public CompanyField getType() {
        return this.meaning;
    }

    @Override
    public String getKey() {
        return this.settings;
    }

    @Override
    public long getSortOrder() {
        // Ordering comes from remoteId, not from position; in this class position is read only by
        // equals, hashCode and toString.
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
        if (!(other instanceof ContactCustomFieldDefinition)) {
            return false;
        }
        ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) other;
        // type is compared by reference with !=. meaning, settings and name go through
        // Intrinsics.areEqual, which is null-safe and treats two nulls as equal.
        if (this.localId != contactCustomFieldDefinition.localId || this.remoteId != contactCustomFieldDefinition.remoteId || this.type != contactCustomFieldDefinition.type || !Intrinsics.areEqual(this.meaning, contactCustomFieldDefinition.meaning) || !Intrinsics.areEqual(this.settings, contactCustomFieldDefinition.settings) || !Intrinsics.areEqual(this.name, contactCustomFieldDefinition.name) || this.valueEditableOnlyByAdmin != contactCustomFieldDefinition.valueEditableOnlyByAdmin || this.showOnPersonContacts != contactCustomFieldDefinition.showOnPersonContacts || this.showOnCompanyContacts != contactCustomFieldDefinition.showOnCompanyContacts || this.position != contactCustomFieldDefinition.position) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each component is folded in with a factor of 31; meaning and settings may be null.
        int idsHash = Builders.hashObject(this.remoteId, Long.hashCode(this.localId) * 31, 31);
        // type.hashCode() has no null guard here; the constructor's check on type is what keeps
        // this call from failing.
        int typeHash = (this.type.hashCode() + idsHash) * 31;
        CompanyField meaning = this.meaning;
        int meaningHash = (typeHash + (meaning == null ? 0 : meaning.hashCode())) * 31;
        String settings = this.settings;
        int result = Builders.hashBoolean(Builders.hashBoolean(Builders.hashBoolean(Builders.hashObject(this.name, (meaningHash + (settings != null ? settings.hashCode() : 0)) * 31, 31), 31, this.valueEditableOnlyByAdmin), 31, this.showOnPersonContacts),
                31, this.showOnCompanyContacts);
        // position is added last without a further factor of 31. For example, two definitions that
        // differ only in position 1 versus 2 get hashes exactly 1 apart.
        return Integer.hashCode(this.position) + result;
    }

    public String toString() {
        StringBuilder append = new StringBuilder("ContactCustomFieldDefinition(localId=").append(this.localId);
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
        append.append(", showOnPersonContacts=");
        append.append(this.showOnPersonContacts);
        append.append(", showOnCompanyContacts=");
        append.append(this.showOnCompanyContacts);
        append.append(", position=");
        // The helper receives position and the closing ')' to finish the text, for example ending
        // in ", position=3)".
        return StringBuilderHelper.appendInt(append, this.position, ')');
    }
}
