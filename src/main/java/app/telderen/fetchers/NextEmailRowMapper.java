package app.telderen.fetchers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import app.filters.NextEmailAttributeData;
import app.sequence.model.ExecutionStatus;

import org.joda.time.DateTime;

import java.util.Objects;

/**
 * Turns one next-email cursor row into NextEmailAttributeData, or null when the record has no
 * pending email step.
 */
public final class NextEmailRowMapper extends Lambda implements Function1 {
    public static final NextEmailRowMapper INSTANCE = new NextEmailRowMapper(1);

    @Override
    public final Object invoke(Object o) {
        final Cursor cursor = (Cursor) o;
        if (cursor == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final String emailTemplateName = CursorHelpers.getNullableStringColumn(cursor, NextEmailDataFetcher.EMAIL_TEMPLATE_NAME_COLUMN.toRawSql());
        // A record with no pending email step has NULL next-email columns, so null is returned
        // instead of throwing; template and sender names may be null.
        final String stepStatus = CursorHelpers.getNullableStringColumn(cursor, NextEmailDataFetcher.STEP_STATUS_COLUMN.toRawSql());
        if (stepStatus == null) {
            return null;
        }
        final ExecutionStatus parsedStepStatus = ExecutionStatus.Lookup.fromCode(stepStatus);
        final Number stepTimeMillis = Objects.requireNonNull(CursorHelpers.getNullableLongColumn(cursor, NextEmailDataFetcher.STEP_TIME_COLUMN.toRawSql()));
        // The stored time is epoch milliseconds.
        final DateTime stepTime = new DateTime(stepTimeMillis.longValue());
        final String emailSenderName = CursorHelpers.getNullableStringColumn(cursor, NextEmailDataFetcher.EMAIL_SENDER_NAME_COLUMN.toRawSql());

        return new NextEmailAttributeData(stepTime, emailTemplateName, emailSenderName, parsedStepStatus);
    }

    public NextEmailRowMapper(int arity) {
        super(arity);
    }
}
