/*
 * Extends the last-touch attribute with six communication timestamps, one per channel and
 * direction. Each timestamp is a conditional expression from createDateColumn, built as the fields
 * initialise, which is after the superclass constructor has run. getProjection appends the six
 * columns after the inherited ones. getRowMapper hands back the single CursorMapper built with
 * this fetcher, and DaysSinceLastCommunicationData is the value class.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;

import app.filters.DaysSinceLastCommunicationData;
import app.filters.FilterAttribute;

import java.util.Arrays;

public final class DaysSinceLastCommunicationFetcher extends LastTouchAttribute {
    public final sql.WhereClauses.Condition lastIncomingCallAt = createDateColumn("last_incoming_call_at");
    public final sql.WhereClauses.Condition lastIncomingEmailAt = createDateColumn("last_incoming_email_at");
    public final sql.WhereClauses.Condition lastIncomingTextAt = createDateColumn("last_incoming_text_at");
    public final sql.WhereClauses.Condition lastOutgoingCallAt = createDateColumn("last_outgoing_call_at");
    public final sql.WhereClauses.Condition lastOutgoingEmailAt = createDateColumn("last_outgoing_email_at");
    public final sql.WhereClauses.Condition lastOutgoingTextAt = createDateColumn("last_outgoing_text_at");
    public final Class<? extends FilterAttribute.Visitable> resultType = DaysSinceLastCommunicationData.class;
    public final CursorMapper mapper = new CursorMapper(2, this);

    public DaysSinceLastCommunicationFetcher() {
        super("days_since_last_communication", "last_touch_at");
    }

    /**
     * Looks the value up by the expression's raw SQL text, so the cursor's column names must equal
     * what toRawSql produces.
     */
    public static Long readLong(Cursor cursor, sql.WhereClauses.Expression expression) {
        return CursorHelpers.getNullableLong(cursor, expression.toRawSql());
    }

    @Override
    public final sql.WhereClauses.Expression[] getProjection() {
        final sql.WhereClauses.Expression[] filterProjection = super.getProjection();
        final sql.WhereClauses.Expression[] communicationColumns = {lastIncomingCallAt, lastIncomingEmailAt, lastIncomingTextAt,
                lastOutgoingCallAt, lastOutgoingEmailAt, lastOutgoingTextAt};
        // Inherited columns keep their positions and the six communication columns follow in the
        // listed order; e.g. a 2-column inherited projection gives 8 entries, with
        // lastIncomingCallAt at index 2 and lastOutgoingTextAt at index 7.
        final int length = filterProjection.length;
        final sql.WhereClauses.Expression[] projection = Arrays.copyOf(filterProjection, length + communicationColumns.length);
        System.arraycopy(communicationColumns, 0, projection, length, communicationColumns.length);
        return projection;
    }

    @Override
    public final Class<? extends FilterAttribute.Visitable> getValueClass() {
        return resultType;
    }

    @Override
    public final Function<Cursor, ? extends FilterAttribute.Visitable> getRowMapper() {
        return mapper;
    }

    // Reads the column from the touch table when the deal row is missing, otherwise from the deals table.
    public final sql.WhereClauses.Condition createDateColumn(String column) {
        final sql.WhereClauses.Condition condition = sql.WhereClauses.newCondition();
        final String dealsTable = stateAlias;
        // Example: for last_incoming_call_at the condition tests stateAlias._id IS NULL, takes
        // defaultsAlias.last_incoming_call_at in that case and stateAlias.last_incoming_call_at
        // otherwise, and is then passed through wrap.
        final sql.WhereClauses.Condition id = sql.WhereClauses.column(dealsTable, "_id");
        id.operator("IS");
        id.appendNull();
        condition.when(id);
        condition.then(sql.WhereClauses.column(defaultsAlias, column));
        condition.otherwise(sql.WhereClauses.column(dealsTable, column));
        return sql.WhereClauses.wrap(condition);
    }
}
