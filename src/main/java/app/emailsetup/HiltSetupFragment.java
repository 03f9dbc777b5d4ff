/*
 * Wraps this fragment's context and inflater so that Hilt injection works, and injects the
 * fragment once on attach. Both onAttach overloads build the context wrapper, and each checks the
 * injected flag so the inject call runs only on the first attach. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory goes through
 * Hilt's fragment factory. The component manager is created lazily and shared by all callers. The
 * cast in the inject call means the concrete fragment must be a GoogleEmailSetupFragment, or
 * attaching throws a ClassCastException.
 */
package app.emailsetup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.selratia.base.ui.appointments.view.GoogleIntegrationSetupFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSetupFragment extends GoogleIntegrationSetupFragment implements GeneratedComponentManager {
    /**
     * volatile so that the unlocked first read in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is created. When true, getContext keeps
     * returning the wrapper after the base context has gone.
     */
    public boolean contextFixed = false;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a second attach through either overload skips injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built only while contextWrapper is null, so later attaches keep the first
        // wrapper.
        initContextWrapper();
        if (injected) {
            return;
        }
        injected = true;
        ((GoogleEmailSetupInjector) generatedComponent()).inject((GoogleEmailSetupFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // After the first attach, a second attach must come from the same activity. Otherwise the
        // existing wrapper would point at the old one, so the check throws.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (injected) {
            return;
        }
        injected = true;
        ((GoogleEmailSetupInjector) generatedComponent()).inject((GoogleEmailSetupFragment) this);
    }

    @Override
    public final Context getContext() {
        // Once detached, the base context is null, and this returns null unless the fix flag was
        // set at wrapper creation.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the default factory and builds on it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a Hilt context wrapper, so views inflated for this fragment get that
        // context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Both the wrapper and the flag come from the same base context, and are set once
            // together.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second null check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
