/*
 * Holds whether the email experience is on and the connected address, which may be null. Equality
 * compares both fields.
 */
package app.emailsettings;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class EmailSettingsInfo {
    public final String connectedEmailAddress;
    public final boolean emailExperienceEnabled;

    public EmailSettingsInfo(boolean z8, String str) {
        this.emailExperienceEnabled = z8;
        this.connectedEmailAddress = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailSettingsInfo)) {
            return false;
        }
        EmailSettingsInfo emailSettingsInfo = (EmailSettingsInfo) obj;
        if (this.emailExperienceEnabled != emailSettingsInfo.emailExperienceEnabled) {
            return false;
        }
        return Intrinsics.areEqual(this.connectedEmailAddress, emailSettingsInfo.connectedEmailAddress);
    }

    @Override
    public final int hashCode() {
        // The hash is the Boolean hash of the flag times 31, plus the address hash. For example,
        // true with a null address gives 1231 * 31 + 0 = 38161.
        int i4 = (this.emailExperienceEnabled ? 1231 : 1237) * 31;
        String str = this.connectedEmailAddress;
        return i4 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("EmailSettingsInfo(emailExperienceEnabled=");
        sb2.append(this.emailExperienceEnabled);
        sb2.append(", connectedEmailAddress=");
        return Builders.appendClosing(sb2, this.connectedEmailAddress, ')');
    }
}
