/*
 * Injects a calendar integration fragment through Hilt on its first attach by passing the concrete
 * CalendarIntegrationFragment to the generated component, cast to IntegrationCallback. Both
 * onAttach overloads first build the context wrapper and then inject. getContext and
 * onGetLayoutInflater then hand out Hilt context wrappers, so lookups and inflated views see this
 * fragment's component. One FragmentComponentManager is created lazily, and both injection and any
 * other generatedComponent caller use it.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import checks.Preconditions;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltCalendarIntegrationFragment extends IntentFragment implements GeneratedComponentManager {
    /**
     * Set on the first injection so that a second onAttach overload in the same attach does not
     * inject again.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext returns the
     * cached wrapper even after the host context is gone.
     */
    public boolean isContextFixed;

    public final void ensureContextWrapper() {
        // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
        // checks that the attaching activity matches it.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((IntegrationCallback) generatedComponent()).onIntegrationChosen((CalendarIntegrationFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment re-attached to a different activity would otherwise keep a wrapper around the
        // old one, so this fails fast instead.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((IntegrationCallback) generatedComponent()).onIntegrationChosen((CalendarIntegrationFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context, and unless the flag above is set, this reports no context
        // instead of building a wrapper around null.
        if (super.getContext() == null && !this.isContextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper, so views inflated here resolve dependencies from
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field is read without the lock on the fast path and checked again inside
        // the lock, so concurrent first calls create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
