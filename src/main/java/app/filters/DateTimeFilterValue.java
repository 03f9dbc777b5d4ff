/*
 * Visitable filter value holding a Joda DateTime, ordered and compared for equality by that date
 * alone.
 */
package app.filters;

import java.util.Arrays;

import org.joda.time.DateTime;

public final class DateTimeFilterValue extends FilterAttribute.Visitable implements Comparable {

	public final DateTime date;

	@Override
	public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
		return visitor.visit(this);
	}

	public DateTimeFilterValue(final DateTime date) {
		this.date = date;
	}

	/**
	 * Orders by instant; another must be a DateTimeFilterValue, and both dates must be non-null.
	 */
	@Override
	public final int compareTo(final Object another) {
		DateTimeFilterValue casted = (DateTimeFilterValue) another;
		return date.compareTo(casted.date);
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		// The exact class check keeps it unequal to a DateFilterValue with the same date.
		if (object != null && DateTimeFilterValue.class == object.getClass()) {
			final DateTimeFilterValue that = (DateTimeFilterValue) object;
			return com.google.common.base.Objects.equal(date, that.date);
		}
		return false;
	}

	/**
	 * Hashes only date, so equal values always share a hash code.
	 */
	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] {date, date});
	}

}
