/*
 * A base dialog fragment that sets up its Hilt fragment component by hand. Both onAttach overloads
 * create the context wrapper once and, for a DisableGoogleMapsDialog, set the injected flag on the
 * first attach. getContext and onGetLayoutInflater return component-aware wrappers, so context
 * lookups and inflated views see the fragment component. generatedComponent creates the
 * FragmentComponentManager lazily, using double-checked locking on componentLock.
 */
package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.contacts.dialog.RequestCodeDialogFragment;

import checks.Preconditions;

import com.selratia.base.maps.consent.privacypolicy.disabledialog.DisableGoogleMapsDialog;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment extends RequestCodeDialogFragment implements GeneratedComponentManager {
    /**
     * Created once by initContextWrapper and kept for the fragment's life; null until the first
     * attach or getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled; when true, getContext keeps returning the wrapper
     * even after the base context becomes null on detach.
     */
    public boolean contextInitialized;
    /**
     * volatile makes the unlocked null check in generatedComponent see a fully built manager that
     * another thread has published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the dialog branch in onAttach runs at most once, even though both onAttach overloads
     * can be called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected && this instanceof DisableGoogleMapsDialog) {
            injected = true;
            // Nothing is injected here; for the dialog the casts still check the component and fragment types.
            DisableGoogleMapsDialogInjector injector = (DisableGoogleMapsDialogInjector) generatedComponent();
            DisableGoogleMapsDialog dialog = (DisableGoogleMapsDialog) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null; a later attach passes only if
        // the wrapper's activity is the same one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injected && this instanceof DisableGoogleMapsDialog) {
            injected = true;
            // Nothing is injected here; for the dialog the casts still check the component and fragment types.
            DisableGoogleMapsDialogInjector injector = (DisableGoogleMapsDialogInjector) generatedComponent();
            DisableGoogleMapsDialog dialog = (DisableGoogleMapsDialog) this;
        }
    }

    @Override
    public final Context getContext() {
        // When detached and the fix flag is not set, this returns null just like a plain Fragment
        // instead of a stale wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that ViewModelProvider can also build Hilt view models
        // for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because this.getContext() calls back into
            // initContextWrapper and would recurse before contextWrapper is assigned.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware wrapper, so views inflated by this
        // fragment get the fragment component through their context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second check, inside the
        // lock, stops two threads from each creating a manager.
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
