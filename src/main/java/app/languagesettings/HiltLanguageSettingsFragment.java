/*
 * Provides a base fragment that sets up dependency injection and hands out a Hilt-aware context.
 * Both attach callbacks create the context wrapper once and then inject the fragment once through
 * the component, cast to LanguageSettingsEntryPoint. The component comes from a lazily built
 * FragmentComponentManager. getContext, the layout inflater and the default ViewModel factory all
 * route through Hilt helpers, so views and view models see the wrapped context. The state shared
 * across calls is contextWrapper, injected and componentManager.
 */
package app.languagesettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.settings.language.LanguageSettingsFragment;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltLanguageSettingsFragment extends IntentFragment implements GeneratedComponentManager {
    // Context handed out by getContext(), wrapping the host context for Hilt.
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    // Set from FragmentGetContextFix together with the context wrapper.
    public boolean contextFixEnabled;

    /**
     * super.onAttach runs first so that super.getContext() is non-null when the wrapper is built.
     * The injected flag makes injection happen once even if both onAttach overloads run for the
     * same attach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((LanguageSettingsEntryPoint) generatedComponent()).inject((LanguageSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach passes only when no wrapper exists yet or the wrapper's activity is this
        // same activity. Otherwise the check throws, because the wrapper still points at the old
        // host.
        dagger.hilt.internal.Preconditions.checkState(
                        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((LanguageSettingsEntryPoint) generatedComponent()).inject((LanguageSettingsFragment) this);
        }
    }

    /**
     * super.getContext() is used instead of this.getContext(), which calls back into this method.
     * The wrapper is built only once and then kept, even across later calls.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same host context that the wrapper wraps.
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached, super.getContext() is null, and with the flag false this returns null.
        // With the flag true, the kept wrapper is returned instead.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is passed along, so Hilt's factory can fall back to it
        // for view models it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * volatile makes the double-checked read in generatedComponent see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only for creating componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice across the two onAttach overloads.
     */
    public boolean injected = false;

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        // Every caller shares the one manager, and the manager supplies the actual component.
        return componentManager.generatedComponent();
    }
}
