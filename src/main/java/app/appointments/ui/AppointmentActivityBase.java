/*
 * Base activity that wires an appointment screen into Hilt dependency injection. The constructor
 * registers an ActivityHiltInjector to run once a context is available. The
 * ActivityComponentManager is built lazily and shared by generatedComponent, and onCreate and
 * onDestroy manage the SavedStateHandleHolder that backs ViewModel saved state.
 */
package app.appointments.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import account.ActivityHiltInjector;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AppointmentActivityBase extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public AppointmentActivityBase() {
        componentLock = new Object();
        this.injected = false;
        // Injection waits for the context-available callback instead of running here.
        this.addOnContextAvailableListener(new ActivityHiltInjector(this, 29));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created through this activity can be supplied by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application hosts a Hilt component; otherwise
        // lifecycleHelper stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            final dagger.hilt.android.internal.managers.SavedStateHandleHolder b = this.getComponentManager().getSavedStateHandleHolder();
            this.lifecycleHelper = b;
            // When the holder reports itself invalid, it is given this activity's default
            // ViewModel creation extras.
            if (b.isInvalid()) {
                this.lifecycleHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper = this.lifecycleHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on componentLock with a volatile field creates the manager at
        // most once, even when several threads ask at the same time.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

}
