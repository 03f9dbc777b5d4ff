package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;

import app.filters.DaysSinceLastCommunicationData;
import app.filters.FilterAttribute;

import java.util.Arrays;

/**
 * Days since the last communication, built from six incoming and outgoing timestamps read next to
 * the inherited last-touch projection.
 */
public final class DaysSinceLastCommunicationFetcher extends LastTouchAttribute {
    public final yk.b_2.b_3 lastIncomingCallAt = createDateColumn("last_incoming_call_at");
    public final yk.b_2.b_3 lastIncomingEmailAt = createDateColumn("last_incoming_email_at");
    public final yk.b_2.b_3 lastIncomingTextAt = createDateColumn("last_incoming_text_at");
    public final yk.b_2.b_3 lastOutgoingCallAt = createDateColumn("last_outgoing_call_at");
    public final yk.b_2.b_3 lastOutgoingEmailAt = createDateColumn("last_outgoing_email_at");
    public final yk.b_2.b_3 lastOutgoingTextAt = createDateColumn("last_outgoing_text_at");
    public final Class<? extends FilterAttribute.Visitable> resultType = DaysSinceLastCommunicationData.class;
    public final CursorMapper mapper = new CursorMapper(2, this);

    public DaysSinceLastCommunicationFetcher() {
        super("days_since_last_communication", "last_touch_at");
    }

    /**
     * Returns null instead of a number when the column value is SQL NULL.
     */
    public static Long readLong(Cursor cursor, yk.b_2.d_2 expression) {
        return CursorHelpers.getNullableLong(cursor, expression.f());
    }

    @Override
    public final yk.b_2.d_2[] getProjection() {
        // The inherited columns stay first and the six communication columns are appended in a
        // fixed order; for example, 3 inherited columns give a projection of 9.
        final yk.b_2.d_2[] filterProjection = super.getProjection();
        final yk.b_2.d_2[] communicationColumns = {lastIncomingCallAt, lastIncomingEmailAt, lastIncomingTextAt,
                lastOutgoingCallAt, lastOutgoingEmailAt, lastOutgoingTextAt};
        final int length = filterProjection.length;
        final yk.b_2.d_2[] projection = Arrays.copyOf(filterProjection, length + communicationColumns.length);
        System.arraycopy(communicationColumns, 0, projection, length, communicationColumns.length);
        return projection;
    }

    @Override
    public final Class<? extends FilterAttribute.Visitable> getValueClass() {
        // The same class instance is returned on every call.
        return resultType;
    }

    @Override
    public final Function<Cursor, ? extends FilterAttribute.Visitable> getRowMapper() {
        return mapper;
    }

    // Reads the column from the touch table when the deal row is missing, otherwise from the deals table.
    public final yk.b_2.b_3 createDateColumn(String column) {
        // The condition tests whether the deals-table _id IS NULL, which is the case when the
        // outer join found no deal row.
        final yk.b_2.b_3 condition = yk.b_2.a();
        final String dealsTable = table;
        final yk.b_2.b_3 id = yk.b_2.d(dealsTable, "_id");
        id.j("IS");
        id.A();
        condition.E(id);
        condition.D(yk.b_2.d(touchTable, column));
        condition.C(yk.b_2.d(dealsTable, column));
        return yk.b_2.i(condition);
    }
}
