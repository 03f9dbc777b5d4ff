/*
 * A singleton wrapper over Context.bindService and unbindService that tracks bound connections in
 * a concurrent map, storing each connection as both its own key and its own value. Binding
 * registers the connection before calling the platform and removes it again if the call returns
 * false or throws. Unbinding unbinds the stored connection and then drops its entry. TextProvider
 * connections skip the map on both paths.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import util.PackageInfoHelper;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import internal.ObjectUtils;
import internal.TextProvider;

public final class ServiceBinder {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile ServiceBinder sInstance;
    public static final Object sLock = new Object();
    public final ConcurrentHashMap boundConnections = new ConcurrentHashMap();

    public static ServiceBinder getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new ServiceBinder();
                }
            }
        }
        ServiceBinder instance = sInstance;
        ObjectUtils.requireNonNull(instance);
        return instance;
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Untracked and TextProvider connections go straight to the platform, and its
        // not-registered errors are ignored, so a repeated unbind returns quietly.
        if ((serviceConnection instanceof TextProvider) || !this.boundConnections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                return;
            }
        }
        try {
            try {
                context.unbindService((ServiceConnection) this.boundConnections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e2) {
            }
        } finally {
            // Runs even when unbinding throws something not caught above, so no stale entry is
            // left behind.
            this.boundConnections.remove(serviceConnection);
        }
    }

    public final boolean bindInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // If the package cannot be found, the flag check is skipped and binding goes ahead.
            try {
                // Do not bind to a package whose flags include 0x200000 (stopped).
                if ((PackageInfoHelper.getPackageManager(context).getPackageInfo(0, packageName).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (!(serviceConnection instanceof TextProvider)) {
            // putIfAbsent keeps any existing entry; a returned value that is a different object
            // means an equal but distinct connection is already tracked.
            ServiceConnection serviceConnection2 = (ServiceConnection) this.boundConnections.putIfAbsent(serviceConnection, serviceConnection);
            if (!(serviceConnection2 == null || serviceConnection == serviceConnection2)) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction());
            }
            try {
                // On API 29 and above, when an executor is given, the overload that takes an
                // executor is used; otherwise the classic overload is used.
                boolean bindIsolatedService = Build.VERSION.SDK_INT >= 29 && executor != null ? context.bindService(intent, i, executor, serviceConnection) : context.bindService(intent, serviceConnection, i);
                if (!bindIsolatedService) {
                    // The two-argument remove deletes the entry only while it still maps to this
                    // same connection, undoing the registration made above.
                    this.boundConnections.remove(serviceConnection, serviceConnection);
                }
                return bindIsolatedService;
            } catch (Throwable th) {
                this.boundConnections.remove(serviceConnection, serviceConnection);
                throw th;
            }
        } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(intent, i, executor, serviceConnection);
        } else {
            return context.bindService(intent, serviceConnection, i);
        }
    }

    @ResultIgnorabilityUnspecified
    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        // The caller's context class name serves as the tag, and no executor is passed, so the
        // classic bindService overload is always taken.
        return bindInternal(context, context.getClass().getName(), intent, serviceConnection, i, null);
    }
}
