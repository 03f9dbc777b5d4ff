package app.filtering;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Function;
import com.selratia.base.R;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import org.joda.time.Instant;

import app.seeker.LocalSearchResult;
import app.seeker.UniqueSearchToken;
import app.timeformat.FormatterFactory;

/**
 * Maps cursor rows into list items, the kind choosing which: kind 2 turns an appointment row into
 * a search result named by the appointment, with its time span as subtitle; kind 0 gives a
 * filter's title in lower case, the text that the filter list's search matches.
 */
public final class CursorMapper implements Function {
    public final Context context;
    public final int kind;

    public CursorMapper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        if (this.kind == 0) {
            return ((ActionBarFilter) o).getTitle(this.context).toLowerCase();
        }
        if (this.kind != 2) {
            throw new IllegalArgumentException("CursorMapper kind " + this.kind);
        }
        Cursor cursor = (Cursor) o;
        long localId = CursorHelpers.getNullableLong(cursor, "_id");
        Long serverId = CursorHelpers.getNullableLong(cursor, "id");
        LocalSearchResult result = new LocalSearchResult(localId, "appointment");
        // An appointment not yet synced has no server id and so no token.
        if (serverId != null) {
            result.token = new UniqueSearchToken(Appointment.class, serverId.longValue());
        }
        result.icon = R.drawable.ic_material_calendar_empty_inverse;
        result.title = CursorHelpers.getNullableString(cursor, "name");
        Long startAt = CursorHelpers.getNullableLong(cursor, "start_at");
        Long endAt = CursorHelpers.getNullableLong(cursor, "end_at");
        // An appointment without both ends of its span shows no subtitle.
        if (startAt != null && endAt != null) {
            result.subtitle = FormatterFactory.rangeDates().format(new Instant(startAt.longValue()), new Instant(endAt.longValue()), this.context);
        }
        result.action = "android.intent.action.VIEW";
        result.dataUri = ProviderContract.AppointmentUris.forId(localId);
        return result;
    }
}
