/*
 * Immutable pair of phonebook setting flags with value equality, a matching hash and a readable
 * string, plus component accessors for Kotlin destructuring.
 */
package app.settings.phonebook;

import text.StringBuilderHelper;

public final class PhonebookSettingsData {

    public final boolean contactsIntegrationEnabled;
    public final boolean hasCreateContactPermission;

    public PhonebookSettingsData(boolean contactsIntegrationEnabled, boolean hasCreateContactPermission) {
        this.contactsIntegrationEnabled = contactsIntegrationEnabled;
        this.hasCreateContactPermission = hasCreateContactPermission;
    }

    public final boolean component1() {
        return this.contactsIntegrationEnabled;
    }

    public final boolean component2() {
        return this.hasCreateContactPermission;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhonebookSettingsData)) {
            return false;
        }
        // Two instances are equal when both flags match, whatever their identity.
        return this.contactsIntegrationEnabled == ((PhonebookSettingsData) obj).contactsIntegrationEnabled && this.hasCreateContactPermission == ((PhonebookSettingsData) obj).hasCreateContactPermission;
    }

    public int hashCode() {
        // Combines the flags as 31 times the first hash plus the second; for true and false that
        // is 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.contactsIntegrationEnabled) * 31) + Boolean.hashCode(this.hasCreateContactPermission);
    }

    public String toString() {
        // The printed label is AndroidPhonebookSettingsData followed by both field names and
        // values.
        return StringBuilderHelper.appendLast(new StringBuilder("AndroidPhonebookSettingsData(contactsIntegrationEnabled=").append(this.contactsIntegrationEnabled).append(", hasCreateContactPermission="), this.hasCreateContactPermission, ')');
    }
}
