/*
 * Wraps a Joda DateTime as a visitable filter value that compares, hashes and prints by its date
 * alone.
 */
package app.filters;

import java.util.Arrays;

import org.joda.time.DateTime;

public final class DateFilterValue extends FilterAttribute.Visitable implements Comparable {

	public final DateTime date;

	@Override
	public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
		return visitor.visit(this);
	}

	public DateFilterValue(final DateTime date) {
		this.date = date;
	}

	/**
	 * Both values must hold non-null dates, and another must be a DateFilterValue, or the cast
	 * fails with ClassCastException.
	 */
	@Override
	public final int compareTo(final Object another) {
		DateFilterValue casted = (DateFilterValue) another;
		return date.compareTo(casted.date);
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		// The exact class must match, so a DateTimeFilterValue holding the same instant is never
		// equal to this.
		if (object != null && DateFilterValue.class == object.getClass()) {
			final DateFilterValue that = (DateFilterValue) object;
			return com.google.common.base.Objects.equal(date, that.date);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{date});
	}

	@Override
	public final String toString() {
		final com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
		helper.add("date", date);
		return helper.toString();
	}

}
