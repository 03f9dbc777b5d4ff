/*
 * Holds an amount as a BigDecimal together with a currency string, compares and hashes by both
 * fields, and can be passed through a Parcel. The parcel form keeps only two decimal places: the
 * amount is written as a long of hundredths, followed by the currency.
 */
package com.selratia.base.ui.products;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;
import com.google.common.base.MoreObjects;
import com.google.common.base.MoreObjects.ToStringHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class Money implements Parcelable {

	public final String currency;
	public final BigDecimal value;

	public Money(String currency, BigDecimal value) {
		this.currency = currency;
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Money money = (Money) o;

		return Preconditions.equal(value, money.value) && Preconditions.equal(currency, money.currency);

	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { currency, value });
	}

	@Override
	public String toString() {
		ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
		toStringHelper.add("currency", currency);
		toStringHelper.add("value", value);
		return toStringHelper.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The value must be non-null. It is rounded half-up to two decimals and its unscaled
		// digits are taken, so 12.345 becomes 12.35 and is written as 1235. An unscaled value
		// beyond the long range is truncated by longValue.
		dest.writeLong(value.setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue());
		dest.writeString(currency);
	}

	private Money(Parcel in) {
		// Fields are read in the order they were written, so valueOf(1235, 2) gives 12.35. The
		// result always has scale 2, so 12.3 comes back as 12.30.
		this.value = BigDecimal.valueOf(in.readLong(),2);
		this.currency = in.readString();
	}

	public static final Parcelable.Creator<Money> CREATOR = new Parcelable.Creator<Money>() {
		public Money createFromParcel(Parcel source) {
			return new Money(source);
		}

		public Money[] newArray(int size) {
			return new Money[size];
		}
	};
}
