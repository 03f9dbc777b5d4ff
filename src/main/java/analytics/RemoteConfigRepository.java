/*
 * Loads Firebase Remote Config with at most one chain in flight. loadConfig starts fetchConfig
 * only when fetchTask is null and registers ReloadCallback kind 0 to null it on completion, so
 * concurrent callers share one Task. fetchConfig stores in-code defaults, fetches, activates, and
 * on success clears the reload flag that ConfigLoader kind 0 sets. Each continuation runs on a
 * DelegatingExecutor built from this repository.
 */
package analytics;

import android.content.SharedPreferences;
import android.util.Log;

import com.selratia.base.util.DelegatingExecutor;

import app.reactive.DataSourceProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RemoteConfigRepository {
    public final FirebaseRemoteConfig config;
    /**
     * Guarded by this object's monitor; non-null only while a chain is pending.
     */
    public Task<Boolean> fetchTask;
    public final SharedPreferences preferences;
    public final DataSourceProvider settings;

    // Clears the reload flag once the fetched config has been applied.
    public final class ClearReloadFlag extends Lambda implements Function1 {
        public ClearReloadFlag() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Boolean bool = (Boolean) obj;
            SharedPreferences sharedPreferences = RemoteConfigRepository.this.preferences;
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            Intrinsics.checkNotNull(editorEdit);
            editorEdit.putBoolean("should_reload_remote_config", false);
            editorEdit.apply();
            return Unit.INSTANCE;
        }
    }

    public RemoteConfigRepository(FirebaseRemoteConfig remoteConfig, DataSourceProvider dataSourceProvider, SharedPreferences sharedPreferences) {
        this.config = remoteConfig;
        this.settings = dataSourceProvider;
        this.preferences = sharedPreferences;
    }

    /**
     * The defaults "ask_for_review" = false and "ask_for_review_min_sessions" = 10 stay in effect
     * until fetched values are activated.
     */
    public final Task<Boolean> fetchConfig() {
        Pair reviewPair = new Pair<>("ask_for_review", Boolean.FALSE);
        Pair minSessionsPair = new Pair<>("ask_for_review_min_sessions", 10);
        Map defaultsMap = MapsKt.mapOf(new Pair[]{reviewPair, minSessionsPair});
        FirebaseRemoteConfig remoteConfig = this.config;
        HashMap map = new HashMap();
        // Every value becomes a String, and byte arrays are decoded with the platform charset. The
        // JSON passed on is therefore
        // {"ask_for_review":"false","ask_for_review_min_sessions":"10"}.
        for (Map.Entry entry : (Set<Map.Entry>) defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                map.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                map.put((String) entry.getKey(), value.toString());
            }
        }
        Task task;
        try {
            task = remoteConfig.setDefaultsAsync(new JSONObject(map));
        } catch (JSONException e10) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e10);
            task = Tasks.forResult(null);
        }
        // Order is: store defaults, fetch (kind 1), then activate (kind 2). Each step runs
        // only after the previous one succeeds. A failure skips the later steps and
        // ClearReloadFlag, so the flag stays set and the next load forces a fetch.
        Task chainedTask = task.onSuccessTask(new DelegatingExecutor(1, this), new ReloadCallback(this, 1)).onSuccessTask(new DelegatingExecutor(1, this), new ReloadCallback(this, 2));
        // The returned Task is the chain, whose result is the activate step's Boolean; the flag
        // clearing runs only when that chain succeeds.
        return chainedTask.addOnSuccessListener(new DelegatingExecutor(1, this), new ClearReloadFlag()::invoke);
    }

    public final synchronized Task<Boolean> loadConfig() {
        // The check and the assignment happen under the method's lock, so two callers never start
        // two fetch chains.
        if (this.fetchTask == null) {
            (this.fetchTask = fetchConfig()).addOnCompleteListener(new DelegatingExecutor(1, this), new ReloadCallback(this, 0));
        }
        Task<Boolean> task = this.fetchTask;
        Intrinsics.checkNotNull(task);
        return task;
    }
}
