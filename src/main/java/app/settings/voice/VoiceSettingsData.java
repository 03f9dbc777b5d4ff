/*
 * Immutable value holding voice settings: whether voice is enabled, the phone number and the
 * current balance. equals, hashCode and toString are all value-based, and phone number and balance
 * may be null.
 */
package app.settings.voice;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class VoiceSettingsData {
    public final BigDecimal currentBalance;
    public final String phoneNumber;
    public final boolean voiceEnabled;

    public VoiceSettingsData(boolean z, String str, BigDecimal bigDecimal) {
        this.voiceEnabled = z;
        this.phoneNumber = str;
        this.currentBalance = bigDecimal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceSettingsData)) {
            return false;
        }
        VoiceSettingsData voiceSettingsData = (VoiceSettingsData) obj;
        if (this.voiceEnabled != voiceSettingsData.voiceEnabled) {
            return false;
        }
        // areEqual treats two nulls as equal and a null against a non-null as unequal.
        if (!Intrinsics.areEqual(this.phoneNumber, voiceSettingsData.phoneNumber)) {
            return false;
        }
        // BigDecimal.equals also compares scale, so balances of 1.0 and 1.00 make two objects
        // unequal.
        if (!Intrinsics.areEqual(this.currentBalance, voiceSettingsData.currentBalance)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2 = Boolean.hashCode(this.voiceEnabled) * 31;
        String str = this.phoneNumber;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i = (hashCode2 + hashCode) * 31;
        BigDecimal bigDecimal = this.currentBalance;
        if (bigDecimal == null) {
            hashCode = 0;
        } else {
            hashCode = bigDecimal.hashCode();
        }
        return i + hashCode;
    }

    @Override
    public final String toString() {
        return "VoiceSettingsData(voiceEnabled=" + this.voiceEnabled + ", phoneNumber=" + this.phoneNumber + ", currentBalance=" + this.currentBalance + ")";
    }
}
