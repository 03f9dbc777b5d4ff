/*
 * Loads appointment search results for a set of local row ids. It reads id, name and time columns
 * from the appointment provider, sorts by newest start first and maps each row with a
 * CursorMapper.
 */
package app.seeker;

import android.content.Context;

import app.filtering.CursorMapper;
import query.QueryBuilder;

import com.selratia.base.provider.ProviderContract;

import java.util.List;
import java.util.Set;

public final class AppointmentSeekerSource extends SeekerSource {

    public AppointmentSeekerSource() {
        super("appointments", "appointments");
    }

    @Override
    public final List queryItems(Context context, Set<Long> set) {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.AppointmentUri.CONTENT_URI);
        queryBuilder.columns("_id", "id", "name", "start_at", "end_at", "all_day");
        queryBuilder.whereIn("_id", set);
        queryBuilder.orderBy = "start_at DESC";
        return queryBuilder.execute(context.getContentResolver()).mapRows(new CursorMapper(context, 2)).toList();
    }
}
