/*
 * Wires Hilt injection into a preference fragment: it wraps the fragment's context with a
 * component context, builds the fragment component lazily and injects the concrete fragment once
 * on attach. getContext and onGetLayoutInflater hand out that wrapped context so lookups and
 * inflated views see the component. Subclasses must be AndroidPhonebookSettingsFragment, since
 * injection casts this to that type.
 */
package app.settings.phonebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class PhonebookSettingsFragmentBase extends androidx.preference.PreferenceFragmentCompat implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on first need and then reused; nothing here clears it.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean hasInjectedContext;
    /**
     * Set before injection so the second onAttach overload, or a later attach, does not inject
     * again.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the Hilt flag that lets getContext keep returning the wrapper after the base
            // context is gone.
            this.hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public android.content.Context getContext() {
        // With no base context and the flag unset, null is returned instead of wrapping a missing
        // context.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null test inside the lock stops two threads from each creating a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PhonebookSettingsInjector) generatedComponent()).inject((AndroidPhonebookSettingsFragment) this);
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        lr_placeholder_unused: ;
        // Fails if an earlier wrapper belongs to a different activity, as happens when a retained
        // fragment is reattached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PhonebookSettingsInjector) generatedComponent()).inject((AndroidPhonebookSettingsFragment) this);
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the component-wrapped context, so views inflated through it see the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
