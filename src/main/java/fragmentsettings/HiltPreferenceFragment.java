/*
 * Hilt base for a preference fragment: on attach it wraps the host context in a fragment context
 * wrapper and injects the fragment once through a lazily built component. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views see the fragment's
 * component. The view model factory is routed through Hilt's fragment factory. The injector cast
 * assumes the concrete subclass is NotificationsSettingsFragment; any other subclass fails with
 * ClassCastException on attach.
 */
package fragmentsettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import checks.Preconditions;

import com.selratia.base.ui.settings.notifications.NotificationsSettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager
{
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context has
     * gone null.
     */
    public boolean contextInitialized;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Shared by both onAttach overloads, so injection runs once per instance even if both are
     * called.
     */
    public boolean injected = false;

    public HiltPreferenceFragment()
    {
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((NotificationsSettingsInjector) generatedComponent()).injectNotificationsSettingsFragment((NotificationsSettingsFragment)(this));
        }
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper$FragmentContextWrapper = fragmentContextWrapper;
        // Rejects reattachment to a different activity than the one the existing wrapper was built
        // on, because the wrapper is never rebuilt.
        Preconditions.checkState(fragmentContextWrapper$FragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((NotificationsSettingsInjector) generatedComponent()).injectNotificationsSettingsFragment((NotificationsSettingsFragment)(this));
        }
    }

    @Override
    public final Context getContext()
    {
        // When the fragment is detached and the context fix is enabled, this reports no context
        // instead of a stale wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContextWrapper()
    {
        // Only the first call builds the wrapper and later calls keep it, which is why
        // onAttach(Activity) checks the activity first.
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper so views inflated for this fragment get its component
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking: the second test inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

}
