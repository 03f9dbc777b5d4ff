/*
 * Base fragment that joins a Hilt fragment component: it wraps its context, builds the component
 * lazily and injects itself once on the first attach. Both onAttach overloads wrap the context and
 * inject, and the injected flag stops a second injection. getContext and onGetLayoutInflater hand
 * out the wrapper, so views and lookups resolve through the component.
 */
package app.communication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import com.selratia.base.util.IntentFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltComponentFragment extends IntentFragment implements GeneratedComponentManager {
    public ContextWrapper hiltContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean needsContextFix;
    /**
     * Never reset, so a reattach of the same instance does not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injected is set before inject runs, so the other overload, which can run during the same
        // attach, skips injection. The component is cast to FilterItemAnimator and this fragment
        // to AppointmentStateListener, so a subclass that is neither throws ClassCastException.
        if (!injected) {
            injected = true;
            ((FilterItemAnimator) generatedComponent()).inject((AppointmentStateListener) this);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltContext = this.hiltContext;
        // A wrapper made for one activity may not be reused with another; checkState throws
        // IllegalStateException with this message.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FilterItemAnimator) generatedComponent()).inject((AppointmentStateListener) this);
        }
    }

    public final void ensureContextWrapper() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when needsContextFix is false, this returns null;
        // otherwise it creates the wrapper if needed and returns it.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper makes views inflated by this fragment see the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
