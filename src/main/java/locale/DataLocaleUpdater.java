package locale;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Rebuilds the countries table, on its executor, when the device locale differs from the locale
 * that the stored country names were written in.
 */
public final class DataLocaleUpdater {
    public final Context context;
    public final ContentResolver resolver;
    public final SharedPreferences preferences;
    public final Executor executor;
    /** Values read from the country names, dropped when the names are rebuilt. */
    public final Map<Object, Object> cache = new ConcurrentHashMap<>();

    public DataLocaleUpdater(Context context, Executor executor) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.executor = executor;
    }
}
