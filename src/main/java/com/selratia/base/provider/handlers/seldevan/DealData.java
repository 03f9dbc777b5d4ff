/*
 * Holds a deal's parcelable fields: name, amount (scope), currency, hot flag, target stage, two
 * optional numbers and a source id. The fixed-point parcel encoding of scope means a BigDecimal's
 * scale and precision are not preserved exactly across a round-trip. Optional Long fields are
 * written with writeValue and read back through ParcelExtensionsKt.readLong. The source travels as
 * a Java-serialized object. writeToParcel and the parcel constructor must list the fields in the
 * same order.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.selratia.base.util.ParcelExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;

import source.id.SourceId;

public final class DealData implements BaseParcelable {

    public static final class DealDataCompanion {
    }

    public static final Creator<DealData> CREATOR;
    public static final DealDataCompanion Companion = new DealDataCompanion();
    private final String currency;
    private final Long estimatedCloseDate;
    private final Long estimatedWinLikelihood;
    private final boolean isHot;
    private final String name;
    private final BigDecimal scope;
    private final SourceId source;
    private final long targetStageId;

    static {
        CREATOR = new Creator<DealData>() {

            @Override
            public DealData createFromParcel(Parcel parcel) {
                return new DealData(parcel);
            }

            @Override
            public DealData[] newArray(int size) {
                return new DealData[size];
            }
        };
    }

    /**
     * Only estimatedCloseDate, estimatedWinLikelihood and source are nullable-typed; the other
     * object fields are used without null checks in hashCode.
     */
    public DealData(String name, BigDecimal scope, String currency, boolean isHot, long targetStageId, Long estimatedCloseDate, Long estimatedWinLikelihood, SourceId source) {
        this.name = name;
        this.scope = scope;
        this.currency = currency;
        this.isHot = isHot;
        this.targetStageId = targetStageId;
        this.estimatedCloseDate = estimatedCloseDate;
        this.estimatedWinLikelihood = estimatedWinLikelihood;
        this.source = source;
    }

    public DealData(Parcel parcel) {
        String name = parcel.readString();
        // Fails with an exception if the parcel held a null name.
        Intrinsics.checkNotNull(name);
        // Scope is parceled as its unscaled value at scale 6
        BigDecimal scope = BigDecimal.valueOf(parcel.readLong(), 6);
        String currency = parcel.readString();
        // A null currency in the parcel is likewise rejected here.
        Intrinsics.checkNotNull(currency);
        this.name = name;
        this.scope = scope;
        this.currency = currency;
        // Must consume the single byte that writeToParcel writes for isHot.
        this.isHot = ParcelExtensionsKt.readBoolean(parcel);
        this.targetStageId = parcel.readLong();
        // Each optional Long must be read by a helper that understands writeValue's encoding,
        // which marks whether a value or null was written.
        this.estimatedCloseDate = ParcelExtensionsKt.readLong(parcel);
        this.estimatedWinLikelihood = ParcelExtensionsKt.readLong(parcel);
        // readSerializable returns null when null was written, so an absent source round-trips as
        // null.
        this.source = (SourceId) parcel.readSerializable();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DealData)) {
            return false;
        }
        DealData dealData = (DealData) o;
        // BigDecimal.equals also compares scale, so a scope of 12.5 is not equal to the 12.500000
        // that comes back from a parcel.
        if (Intrinsics.areEqual(this.name, dealData.name) && Intrinsics.areEqual(this.scope, dealData.scope) && Intrinsics.areEqual(this.currency, dealData.currency) && this.isHot == dealData.isHot && this.targetStageId == dealData.targetStageId && Intrinsics.areEqual(this.estimatedCloseDate, dealData.estimatedCloseDate) && Intrinsics.areEqual(this.estimatedWinLikelihood, dealData.estimatedWinLikelihood) && Intrinsics.areEqual(this.source, dealData.source)) {
            return true;
        }
        return false;
    }

    public final Long getEstimatedCloseDate() {
        return this.estimatedCloseDate;
    }

    public final String getName() {
        return this.name;
    }

    public final BigDecimal getScope() {
        return this.scope;
    }

    public final SourceId getSource() {
        return this.source;
    }

    public final long getTargetStageId() {
        return this.targetStageId;
    }

    public int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        // Follows the usual 31-multiplier chain over name, scope, currency, isHot and
        // targetStageId before folding in the nullable fields.
        int result = ((((nameHash + this.scope.hashCode()) * 31 + this.currency.hashCode()) * 31 + Boolean.hashCode(this.isHot)) * 31 + Long.hashCode(this.targetStageId)) * 31;
        Long closeDate = this.estimatedCloseDate;
        // Nullable fields contribute 0 to the hash when absent.
        int closeDateHash = (result + (closeDate == null ? 0 : closeDate.hashCode())) * 31;
        Long winLikelihood = this.estimatedWinLikelihood;
        int winLikelihoodHash = (closeDateHash + (winLikelihood == null ? 0 : winLikelihood.hashCode())) * 31;
        SourceId sourceId = this.source;
        return winLikelihoodHash + (sourceId != null ? sourceId.hashCode() : 0);
    }

    public String toString() {
        return "DealData(name=" + this.name + ", scope=" + this.scope + ", currency=" + this.currency + ", isHot=" + this.isHot + ", targetStageId=" + this.targetStageId + ", estimatedCloseDate=" + this.estimatedCloseDate + ", estimatedWinLikelihood=" + this.estimatedWinLikelihood + ", source=" + this.source + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        // Scope is rounded HALF_UP to 6 decimals and its unscaled digits are sent as a long; 12.5
        // becomes 12.500000 and is sent as 12500000. 0.0000005 becomes 0.000001. The round-trip
        // holds only while the unscaled value fits in a long, so roughly while the magnitude is
        // below 9.22e12.
        parcel.writeLong(this.scope.setScale(6, RoundingMode.HALF_UP).unscaledValue().longValue());
        parcel.writeString(this.currency);
        // Writes 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isHot ? 1 : 0));
        parcel.writeLong(this.targetStageId);
        parcel.writeValue(this.estimatedCloseDate);
        parcel.writeValue(this.estimatedWinLikelihood);
        // SourceId must be Serializable for this to succeed.
        parcel.writeSerializable(this.source);
    }
}
