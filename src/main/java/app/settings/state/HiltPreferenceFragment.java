/*
 * Hilt base class for a preference fragment. It wraps the fragment's context in a component-aware
 * wrapper, creates the fragment component lazily and injects the subclass once it is attached.
 * Both onAttach overloads run the same steps, first initialising the context and then injecting,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * lookups and inflated views see Hilt's bindings. The concrete subclass must be a
 * SettingsFragment, because injection casts this to that type.
 */
package app.settings.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.settings.SettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltPreferenceFragment extends androidx.preference.PreferenceFragmentCompat
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on the first init and kept afterwards; getContext returns it in place of the plain
     * host context.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix at the same time as componentContext; getContext consults it
     * when the fragment has no host context.
     */
    public boolean contextFixed;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Makes injection run at most once, even when both onAttach overloads are called.
     */
    public boolean injected;

    public HiltPreferenceFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            // The flag is set before injecting, so the cast and the injection happen once per
            // fragment instance.
            this.injected = true;
            ((SettingsFragmentInjector) this.generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when the wrapper from an earlier attach belongs to a
        // different activity than this one.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector) this.generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and contextFixed false this returns null; otherwise it returns the
        // wrapper, creating it first if needed.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Hilt builds the fragment's factory around the default factory it is given here.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initComponentContext() {
        // The null check keeps the first wrapper, so later calls do nothing and contextFixed is
        // also computed only once.
        if (this.componentContext == null) {
            this.componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper makes views inflated through it see the component
        // context.
        return onGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
