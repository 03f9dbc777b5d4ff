/*
 * Hilt base for the credentials fragment: it creates a fragment component lazily, injects the
 * fragment once when it attaches, and wraps the context and layout inflater so that views and
 * ViewModels resolve through Hilt. The component manager is built under a lock on first use. The
 * context wrapper is built on attach and reused afterwards.
 */
package app.emailsetup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class InjectableFragment extends com.selratia.base.util.IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Read from the host context when the wrapper is built; when set, getContext keeps returning
     * the wrapper even when the base context is null.
     */
    public boolean disableGetContextFix;

    /**
     * volatile lets the double-checked creation in generatedComponent publish a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Guards against injecting twice when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public final Object componentManagerLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Injection casts to EmailCredsInputFragment, so this base only works for that subclass.
        this.injected = true;
        ((EmailSetupFragmentInjector) generatedComponent()).inject((EmailCredsInputFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects a reattach to a different activity than the one the wrapper was built for; a
        // first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((EmailSetupFragmentInjector) generatedComponent()).inject((EmailCredsInputFragment) this);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once and reused, so later attaches keep the same wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix active, this returns null instead of a wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a Hilt context wrapper so that inflated views can be
        // injected.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
