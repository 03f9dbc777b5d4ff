/*
 * Base class for the calls-and-text preference fragment that plugs it into Hilt. It wraps the host
 * context in a component context, builds a FragmentComponentManager lazily and at most once, and
 * injects the concrete CallsAndTextSettingsFragment on the first attach. getContext returns the
 * wrapper, and layout inflaters are cloned onto a wrapper, so inflated views and anything else
 * using the context see the fragment's component. The wrapper is created from super.getContext(),
 * so it should first be requested during or after attach.
 */
package telephony.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import checks.Preconditions;

import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CallsAndTextBaseFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Created once, from the host context, on first need, and kept for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from the flags when the wrapper is created. It decides whether getContext still returns
     * the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * volatile together with the lock below gives double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * AndroidX's onAttach(Context) also calls the deprecated onAttach(Activity), so both overloads
     * can run for one attach. This flag keeps injection to a single call.
     */
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a fragment that has no host context returns null. With the fix
        // disabled, the existing wrapper is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CallsAndTextSettingsInjector) generatedComponent()).inject((CallsAndTextSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to this same activity. A fragment reattached to a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CallsAndTextSettingsInjector) generatedComponent()).inject((CallsAndTextSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapper, so views it inflates can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists, and the second check inside
        // the lock stops two threads from each creating one.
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
