package seeker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Function;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.seeker.LocalSearchResult;
import app.seeker.SeekerRegistry;
import app.seeker.SeekerSource;
import search.AppointmentStateListener;
import search2.OnlineSeekResponse;
import search2.SearchCache;

/**
 * What a search query needs: the database with the search index, the cache of online results, and
 * the sources that turn matched index rows into result rows.
 */
public final class SeekerSearcher {
    /** The search suggestion columns, in the order that a result row gives its values. */
    public static final String[] COLUMNS = {"_id", "suggest_text_1", "suggest_text_2", "suggest_icon_1", "suggest_icon_2",
            "suggest_intent_action", "suggest_intent_data", "suggest_intent_extra_data"};

    /** Online responses in the order they were made. */
    public static final Ordering<OnlineSeekResponse> RESULT_ORDERING = Ordering.natural().onResultOf(response -> response.id);

    public static final Function<OnlineSeekResponse, Iterable<? extends AppointmentStateListener>> RESPONSE_TO_ROWS = response -> response.results;

    public final SQLiteOpenHelper helper;
    public final Analytics analytics;
    public final SearchCache searchCache;
    public final Context context;

    public SeekerSearcher(SQLiteOpenHelper helper, Analytics analytics, SearchCache searchCache, Context context) {
        this.helper = helper;
        this.analytics = analytics;
        this.searchCache = searchCache;
        this.context = context;
    }

    /**
     * The result rows of the matched index rows (seekable_id, seekable_type), in the cursor's
     * order; each type's source loads its items at once.
     */
    public final List<AppointmentStateListener> readRows(Cursor cursor) {
        LinkedHashMultimap<String, Long> idsByType = LinkedHashMultimap.create();
        List<Object[]> order = new ArrayList<>();
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("seekable_id"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("seekable_type"));
            idsByType.put(type, id);
            order.add(new Object[]{type, id});
        }
        Map<String, Map<Long, LocalSearchResult>> items = new HashMap<>();
        for (String type : idsByType.keySet()) {
            SeekerSource source = SeekerRegistry.sources.get(type);
            Map<Long, LocalSearchResult> byId = new HashMap<>();
            if (source != null) {
                for (Object item : source.queryItems(context, new LinkedHashSet<>(idsByType.get(type)))) {
                    byId.put(((LocalSearchResult) item).id, (LocalSearchResult) item);
                }
            }
            items.put(type, byId);
        }
        List<AppointmentStateListener> rows = new ArrayList<>();
        for (Object[] key : order) {
            LocalSearchResult row = items.get((String) key[0]).get((Long) key[1]);
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }
}
