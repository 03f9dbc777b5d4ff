/*
 * A Fragment that hosts LifecycleCallback objects by string tag. It forwards its own lifecycle
 * events, activity results, saved state and dump output to each of them. The state field records
 * the latest lifecycle event, so a callback added after creation can be caught up by a runnable
 * posted to the main looper. Saved state is split by tag: each callback writes into its own Bundle
 * stored under its tag and gets that Bundle back on creation.
 */
package app.gms.errors;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import collection.CompactMap;
import app.appointments.ui.SwitchFunction;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * Static, so shared by all instances; entries disappear once their keys are only weakly
     * reachable.
     */
    public static final WeakHashMap fragmentCache = new WeakHashMap();
    public Bundle savedState;
    /**
     * Callbacks keyed by tag; each single get, put or containsKey is synchronized by the wrapper.
     */
    public final Map callbacks = Collections.synchronizedMap(new CompactMap());
    // 0 new, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed
    public int state = 0;

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // The fragment's own dump is written first, then each callback dumps with the same prefix
        // and writer.
        super.dump(prefix, fd, writer, args);
        Iterator iterator = this.callbacks.values().iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.dump(prefix, fd, writer, args);
        }

    }

    @Override
    public final LifecycleCallback getCallback(Class clazz, String id) {
        // Returns null when no callback has the tag; clazz.cast throws ClassCastException if the
        // stored callback is of another type.
        return (LifecycleCallback) clazz.cast(this.callbacks.get(id));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every callback sees every result, so each must check the requestCode itself to find its
        // own.
        Iterator iterator = this.callbacks.values().iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state = 1;
        this.savedState = savedInstanceState;
        // Each callback receives only the sub-Bundle saved under its own tag, or null when there
        // is no saved state.
        Iterator iterator = this.callbacks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String id = (String) entry.getKey();
            LifecycleCallback callback = (LifecycleCallback) entry.getValue();
            callback.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(id) : null);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Records state 5; this loop passes no destroy notification to the callbacks.
        this.state = 5;
        Iterator iterator = this.callbacks.values().iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.getClass();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        Iterator iterator = this.callbacks.values().iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onResume();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }

        Iterator iterator = this.callbacks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // A fresh Bundle per callback, stored under its tag, keeps callbacks from overwriting
            // each other's keys; onCreate reads it back by the same tag.
            Bundle bundle = new Bundle();
            LifecycleCallback callback = (LifecycleCallback) entry.getValue();
            callback.onSaveInstanceState(bundle);
            outState.putBundle((String) entry.getKey(), bundle);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator iterator = this.callbacks.values().iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onStart();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator iterator = this.callbacks.values().iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onStop();
        }

    }

    @Override
    public final void addCallback(String tag, LifecycleCallback callback) {
        // Tags are unique per fragment; a repeated tag throws IllegalArgumentException and leaves
        // the existing callback in place.
        if (this.callbacks.containsKey(tag)) {
            throw new IllegalArgumentException(SwitchFunction.concat("LifecycleCallback with tag ", tag, " already added to this fragment."));
        } else {
            this.callbacks.put(tag, callback);
            // The fragment is already created, so the new callback is handed over on the main looper.
            if (this.state > 0) {
                (new kn.LooperHandler(Looper.getMainLooper())).post(new fn.DispatchRunnable(this, callback, tag, 2));
            }

        }
    }
}
