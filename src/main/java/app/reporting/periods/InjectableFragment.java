/*
 * Base fragment that wires Hilt field injection. It wraps the host context in a fragment component
 * context, lazily creates one FragmentComponentManager under a lock and injects on the first
 * attach. Both onAttach overloads ensure the wrapper exists before inject, and the Activity
 * overload rejects reattachment to a different activity. inject runs once per instance and casts
 * this to FeedsFragment, so it requires that subclass.
 */
package app.reporting.periods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tabs.ProgressAwareBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import checks.Preconditions;

public abstract class InjectableFragment<T> extends ProgressAwareBaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextWrapperFixed;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        // Created at most once per instance; the fix flag is captured from the same context at
        // that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless the captured flag is true, in which case the
        // existing wrapper is returned.
        if (super.getContext() == null && !this.contextWrapperFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads can run on one attach, and this flag keeps the second from
        // injecting again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FeedsFragmentInjector) generatedComponent()).inject((FeedsFragment) this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Compares the activity behind the existing wrapper with the new one; a mismatch fails the
        // precondition below.
        if (viewComponentManager$FragmentContextWrapper != null && FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager created by one thread visible
        // to the others, and the lock allows only one to be created.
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
