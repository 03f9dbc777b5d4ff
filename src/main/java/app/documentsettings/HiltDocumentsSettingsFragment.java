/*
 * Base for the documents settings preference fragment that wires in Hilt injection. On attach it
 * wraps the host context in a component context wrapper. It then injects the fragment once through
 * DocumentsSettingsInjector, using a component manager that is created lazily under a lock.
 * getContext and the layout inflater both hand out wrapped contexts, so lookups made through the
 * fragment see the component context.
 */
package app.documentsettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltDocumentsSettingsFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against a second injection, since both onAttach overloads can run for the same
     * attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The casts require the component to implement DocumentsSettingsInjector and this instance
        // to be a DocumentsSettingsFragment. Otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((DocumentsSettingsInjector) generatedComponent()).injectFragment((DocumentsSettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // Once a wrapper exists, attaching to a different activity is rejected, because the
        // wrapper was built around the first context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DocumentsSettingsInjector) generatedComponent()).injectFragment((DocumentsSettingsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is absent (before attach or after detach), null is returned unless
        // contextReady is set. In that case the wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return componentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (componentContextWrapper == null) {
            Context baseContext = super.getContext();
            componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            // The flag is read only when the wrapper is first created, and getContext consults it
            // afterwards.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views get a context wrapped for this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the manager at most once, even when
        // several threads call this method.
        if (componentManager == null) {
            final Object lock;
            lock = this.componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
