/*
 * Value pair of two phone capability flags, with equality, hash and text form over both.
 */
package app.settings.state;

import app.agenda.Builders;

public final class PhoneCommunicationInfo {
    public final boolean hasTwilio;
    public final boolean gsmIntegrationAvailable;

    public PhoneCommunicationInfo(boolean hasTwilio, boolean gsmIntegrationAvailable) {
        this.hasTwilio = hasTwilio;
        this.gsmIntegrationAvailable = gsmIntegrationAvailable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneCommunicationInfo)) {
            return false;
        }
        PhoneCommunicationInfo phoneCommunicationInfo = (PhoneCommunicationInfo) obj;
        boolean otherHasTwilio = phoneCommunicationInfo.hasTwilio;
        boolean ownHasTwilio = this.hasTwilio;
        // Objects are equal only when both flags match pairwise, and the first flag is checked
        // first.
        if (ownHasTwilio != otherHasTwilio) {
            return false;
        }
        return this.gsmIntegrationAvailable == phoneCommunicationInfo.gsmIntegrationAvailable;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: with both flags true the result is 1231 + 1231
        // * 31 = 39392, since Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.gsmIntegrationAvailable)
                + (Boolean.hashCode(this.hasTwilio) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PhoneCommunicationInfo(hasTwilio=");
        sb2.append(this.hasTwilio);
        sb2.append(", gsmIntegrationAvailable=");
        // The second flag and the closing parenthesis are passed to Builders.appendBoolean, which
        // produces the returned string.
        return Builders.appendBoolean(sb2, this.gsmIntegrationAvailable, ')');
    }
}
