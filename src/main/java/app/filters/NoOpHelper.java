package app.filters;

import org.joda.time.DateTime;

import com.selratia.base.util.CaseInsensitiveCursor;
import cursors.SortOrder;

/**
 * Reads a date-time attribute: the cursor column holds epoch milliseconds and becomes a date-time
 * filter value. The column reader is set by the creator.
 */
public final class NoOpHelper extends FilterAttribute.AttributeValueFactory {

	public SortOrder columnReader;

	public NoOpHelper(String attributeName) {
		super(attributeName);
	}

	@Override
	public final FilterAttribute.Visitable toValue(CaseInsensitiveCursor data) {
		final Long converted = (Long) columnReader.apply(data);
		// A null column yields a value with a null date rather than a null value.
		return new DateTimeFilterValue(converted == null ? null : new DateTime(converted));
	}
}
