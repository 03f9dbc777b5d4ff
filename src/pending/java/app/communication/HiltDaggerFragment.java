/*
 * Base fragment bound to a Hilt fragment component. It wraps its context, creates the component
 * manager lazily, and injects the fragment once during attach. Both onAttach overloads share that
 * path, with the injected flag preventing a repeat. The wrapped context is also returned from
 * getContext and used for layout inflation, so everything built here resolves through the
 * component.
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

public abstract class HiltDaggerFragment extends IntentFragment implements GeneratedComponentManager {
    public ContextWrapper hiltContext;
    /**
     * Volatile so the lock-guarded creation in generatedComponent is seen fully built by threads
     * that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean needsContextFix;
    /**
     * Stays true for the instance's lifetime, so a later attach does not inject twice.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before inject, so the overload reached during the same attach skips it.
        // The component is cast to HeaderSelector and this fragment to
        // ExternalIdSpecialCaseHandler, so a subclass that is not one throws ClassCastException.
        if (!injected) {
            injected = true;
            ((HeaderSelector) generatedComponent()).inject((ExternalIdSpecialCaseHandler) this);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltContext = this.hiltContext;
        // Rejects attaching to an activity other than the one the existing wrapper was made for,
        // by throwing IllegalStateException.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((HeaderSelector) generatedComponent()).inject((ExternalIdSpecialCaseHandler) this);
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
        // Returns null when the fragment has no base context and needsContextFix is false;
        // otherwise it returns the wrapper, creating it on first use.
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
        // The cloned inflater carries the wrapper, so inflated views resolve through the Hilt
        // context.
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
