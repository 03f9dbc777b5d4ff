/*
 * Immutable request value pairing a remote lead id with its conversion input, compared and hashed
 * by both fields.
 */
package lead.conversion.api;

import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionInput;

import kotlin.jvm.internal.Intrinsics;

public final class SeldeVanApiRequestData {

    public final long remoteLeadId;
    public final OnlineConversionInput input;

    public SeldeVanApiRequestData(long remoteLeadId, OnlineConversionInput onlineConversionInput) {
        this.remoteLeadId = remoteLeadId;
        this.input = onlineConversionInput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeldeVanApiRequestData)) {
            return false;
        }
        SeldeVanApiRequestData seldeVanApiRequestData = (SeldeVanApiRequestData) obj;
        return this.remoteLeadId == seldeVanApiRequestData.remoteLeadId && Intrinsics.areEqual(this.input, seldeVanApiRequestData.input);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the id's hash plus the input's hash: id 2 with an input hashing to
        // 7 gives 2 * 31 + 7 = 69. A null input passes equals through areEqual but throws here.
        int result = Long.hashCode(this.remoteLeadId) * 31;
        return this.input.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SeldeVanApiRequestData(remoteLeadId=" + this.remoteLeadId + ", input=" + this.input + ")";
    }
}
