/*
 * Immutable deal summary parsed by Gson: the deal count, the total value and the average value.
 * Equality and hashing cover all three fields. toString prints them as count, total and average.
 */
package app.melvirio;

import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class DealSmartListRawSummaryData {
	/**
	 * These names map the JSON keys. Renaming the Java fields does not change parsing.
	 */
	@SerializedName("average_value")
	private final BigDecimal averageValue;
	@SerializedName("total_count")
	private final int totalCount;
	@SerializedName("total_value")
	private final BigDecimal totalValue;

	/**
	 * The argument order is count, total, average. MelviRioProvider relies on this order.
	 */
	public DealSmartListRawSummaryData(int i, BigDecimal bigDecimal, BigDecimal bigDecimal2) {
		this.totalCount = i;
		this.totalValue = bigDecimal;
		this.averageValue = bigDecimal2;
	}

	public final BigDecimal getAverageValue() {
		return this.averageValue;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	public final BigDecimal getTotalValue() {
		return this.totalValue;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DealSmartListRawSummaryData)) {
			return false;
		}
		DealSmartListRawSummaryData dealSmartListRawSummaryData = (DealSmartListRawSummaryData) obj;
		if (this.totalCount != dealSmartListRawSummaryData.totalCount) {
			return false;
		}
		// The BigDecimal comparisons go through equals, so scale matters: a total of 1.0 does not
		// equal a total of 1.00.
		if (!Intrinsics.areEqual(this.totalValue, dealSmartListRawSummaryData.totalValue)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.averageValue, dealSmartListRawSummaryData.averageValue)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The hash starts at 31 times the count, folds in the total through HashCodes.combine,
		// then adds the average's hash. This requires a non-null average.
		int hashCode = Integer.hashCode(this.totalCount) * 31;
		int combined = HashCodes.combine(this.totalValue, hashCode, 31);
		return this.averageValue.hashCode() + combined;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DealSmartListRawSummaryData(count=");
		sb.append(this.totalCount);
		sb.append(", total=");
		sb.append(this.totalValue);
		sb.append(", average=");
		sb.append(this.averageValue);
		sb.append(')');
		return sb.toString();
	}
}
