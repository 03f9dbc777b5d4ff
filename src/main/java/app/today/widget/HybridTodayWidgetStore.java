/*
 * Keeps the latest TodayWidgetResponse as JSON in SharedPreferences, together with a dirty flag,
 * and exposes it as CachedResponse values. saveResponse writes the JSON and clears the flag, and
 * markStale sets the flag. observeCachedResponses re-reads both keys whenever either preference
 * changes. Reads go through getCachedResponse, so a missing or unparsable entry gives null.
 */
package app.today.widget;

import android.content.SharedPreferences;

import rx.Observable;

import com.selratia.base.util.SharedPreferencesObservable;
import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class HybridTodayWidgetStore implements CachedResponseStore {
    public final Gson gson;
    public final SharedPreferences preferences;

    public HybridTodayWidgetStore(Gson gson, SharedPreferences sharedPreferences) {
        this.gson = gson;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Observable<CachedResponseStore.CachedResponse> observeCachedResponses() {
        SharedPreferences preferences;
        // The response key and the dirty key are watched separately, so marking the cache stale
        // also notifies observers even though the JSON is unchanged.
        SharedPreferencesObservable responseObservable = new SharedPreferencesObservable(preferences = this.preferences, "hybrid_today_widget_response");
        PreferenceReader toUnit = PreferenceReader.NO_OP_WRITER;
        Observable y = Observable.merge(responseObservable.observe(toUnit), new SharedPreferencesObservable(preferences, "hybrid_today_widget_response_is_dirty").observe(toUnit));
        // Re-reads the stored response whenever either preference changes.
        final class ReadCachedResponse extends Lambda implements Function1 {
            public ReadCachedResponse() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                Unit unit = (Unit) p0;
                return HybridTodayWidgetStore.this.getCachedResponse();
            }
        }
        ReadCachedResponse readCachedResponse = new ReadCachedResponse();
        // Each notification triggers a fresh read instead of using the emitted value, so observers
        // always get both fields from the current state; the result can be null if the response
        // key is absent.
        return y.map(readCachedResponse::invoke);
    }

    @Override
    public final void saveResponse(TodayWidgetResponse todayWidgetResponse) {
        Intrinsics.checkNotNullParameter(todayWidgetResponse, "response");
        // Writing the JSON and removing the dirty flag in one edit means a newly saved response is
        // never seen as dirty; apply writes the change to disk asynchronously.
        this.preferences.edit().putString("hybrid_today_widget_response", this.gson.toJson(todayWidgetResponse)).remove("hybrid_today_widget_response_is_dirty").apply();
    }

    @Override
    public final CachedResponseStore.CachedResponse getCachedResponse() {
        SharedPreferences preferences = this.preferences;
        String json = preferences.getString("hybrid_today_widget_response", null);
        // When the key is missing the string is null, and Gson returns null for null input, so the
        // method returns null.
        TodayWidgetResponse todayWidgetResponse = this.gson.fromJson(json, TodayWidgetResponse.class);
        if (todayWidgetResponse != null) {
            // A response stored without the dirty key counts as clean.
            return new CachedResponseStore.CachedResponse(todayWidgetResponse, preferences.getBoolean("hybrid_today_widget_response_is_dirty", false));
        }
        return null;
    }

    /**
     * Marks the cache dirty only if it still holds this exact response, so a newer response saved in
     * the meantime is not flagged.
     */
    @Override
    public final void markStale(TodayWidgetResponse todayWidgetResponse) {
        CachedResponseStore.CachedResponse cachedResponse = getCachedResponse();
        // The check uses equals on the response, so an equal but separately deserialized copy also
        // matches; when nothing is cached, nothing is marked.
        if (Intrinsics.areEqual(cachedResponse != null ? cachedResponse.apiResponse : null, todayWidgetResponse)) {
            this.preferences.edit().putBoolean("hybrid_today_widget_response_is_dirty", true).apply();
        }
    }
}
