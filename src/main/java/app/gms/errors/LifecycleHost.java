package app.gms.errors;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * What a host must offer so lifecycle callbacks can be registered, found and launch activities.
 */
public interface LifecycleHost {
    LifecycleCallback getCallback(Class clazz, String id);

    // Provided by the host Fragment's own method of this name.
    Activity x0();

    void addCallback(String tag, LifecycleCallback callback);

    void startActivityForResult(Intent intent, int requestCode);
}
