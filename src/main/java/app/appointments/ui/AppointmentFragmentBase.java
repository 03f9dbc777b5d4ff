/*
 * Hilt base for a fragment. On first attach it hands this fragment, cast to AppointmentFragment,
 * to onViewBound of the lazily built generated component. ensureContextWrapper creates the Hilt
 * context wrapper once. getContext, onGetLayoutInflater and the ViewModel factory all route
 * through Hilt, so injected collaborators and ViewModels come from this fragment's component.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.appointments.view.AppointmentFragment;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class AppointmentFragmentBase extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    public boolean injected;

    public AppointmentFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag makes both attach paths trigger the component call once per instance,
        // whichever path runs first.
        if (!injected) {
            injected = true;
            ((AppointmentViewListener) generatedComponent()).onViewBound((AppointmentFragment)(Object)this);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one being
        // attached; any other activity throws IllegalStateException with the message below.
        final boolean b2 = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(b2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((AppointmentViewListener) generatedComponent()).onViewBound((AppointmentFragment)(Object)this);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is set once, alongside the wrapper, and decides whether getContext may
            // return the wrapper after the base context is gone.
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, callers get null, just as from a detached
        // fragment.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so inflated views receive the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // A volatile field plus double-checked locking on componentLock yields a single
        // FragmentComponentManager per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
