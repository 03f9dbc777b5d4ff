/*
 * Builds date filter values from cursor rows: the converter made from the attribute name yields a
 * Long, and a null result becomes a DateFilterValue with a null date.
 */
package app.filters;

import org.joda.time.DateTime;

import com.selratia.base.util.CaseInsensitiveCursor;
import cursors.SortOrder;

public final class DateFilterParser extends FilterAttribute.AttributeValueFactory {

	public final SortOrder converter;

	public DateFilterParser(String attr) {
		super(attr);
		this.converter = new SortOrder(attr, 2);
	}

	@Override
	public final FilterAttribute.Visitable toValue(CaseInsensitiveCursor data) {
		final Long converted = (Long) converter.apply(data);
		return new DateFilterValue(converted == null ? null : new DateTime(converted));
	}

}
