package com.selratia.base;

import app.session.ShutdownTask;

import androidx.work.impl.WorkManagerImpl;

import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ResettableSupplier;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric runs every test in one JVM, starting each test's application as a phone starts a new process. The
 * app initializes WorkManager once per process (AppInitializer); the instance that an earlier test's application
 * left is let go before the next start; so is the sign-in toolkit's ZendeskAuth, which AppInitializer also
 * initializes once per process over that process's application; and so are the values CachedValues
 * keeps (a new process reads the current user, the pipelines... again).
 */
public class ProcessReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            for (String name : new String[]{"zendeskAuthDelegate", "mainDependencyProvider"}) {
                Field field = ZendeskAuth.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(ZendeskAuth.getInstance(), null);
            }
            for (ResettableSupplier<?> cache : CachedValues.allCaches) {
                cache.value.set(null);
            }
            // A sync that an earlier test's application left running ends before the next start, as
            // a process's threads end with it (the runner's shutdown gate is one per process).
            ShutdownTask.SYNC_SHUTDOWN_HANDLER.acquire();
            ShutdownTask.SYNC_SHUTDOWN_HANDLER.release();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
