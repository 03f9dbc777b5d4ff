/*
 * Provides Hilt dependency injection for the email settings preference screen. On attach, it
 * creates a context wrapper tied to the fragment, then injects the fragment once through a
 * component manager that is created lazily. getContext, the layout inflater and the default
 * ViewModel factory are all routed through Hilt, so views and view models see the fragment's
 * component.
 */
package app.emailsettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.selratia.base.ui.settings.email.EmailSettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class EmailSettingsFragmentBase extends PreferenceFragmentCompat implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set from FragmentGetContextFix. When it is true, getContext keeps returning the wrapper even
     * after the base fragment has lost its context.
     */
    public boolean hasFixedContext;
    /**
     * Keeps injection to a single run, even if both onAttach overloads fire for the same attach.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    /**
     * Volatile so that the double-checked locking in generatedComponent never hands a partly built
     * manager to another thread.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Creates the wrapper only on the first call; later calls keep the first wrapper and its flag.
     */
    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFixedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContextWrapper;
        // A wrapper made for one activity must not be reused with another, so reattaching
        // elsewhere throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting. The cast below means only an EmailSettingsFragment
            // can be injected here; any other subclass fails with ClassCastException.
            this.injected = true;
            ((EmailSettingsInjector) generatedComponent()).injectFragment((EmailSettingsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((EmailSettingsInjector) generatedComponent()).injectFragment((EmailSettingsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped with this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless hasFixedContext is set. Otherwise it makes sure the
        // wrapper exists and returns it in place of the base context.
        if (super.getContext() == null && !this.hasFixedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Checked both outside and inside the lock, so the manager is created at most once without
        // taking the lock on every call.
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
