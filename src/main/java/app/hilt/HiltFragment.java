/*
 * Gives this fragment Hilt injection: a FragmentComponentManager is created lazily behind a lock,
 * and the first attach through either onAttach overload hands the fragment to the generated
 * component, at most once per instance. getContext and the layout inflater both return wrappers
 * built by FragmentComponentManager, so lookups go through the fragment's component.
 * ensureComponentContext must run before componentWrapper is read.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tabs.ProgressAwareFragment;

import com.selratia.base.ui.appointments.pickers.ContactsPickFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Hilt base fragment on top of ProgressAwareFragment; injects itself the first time it is attached.
 */
public abstract class HiltFragment<T> extends ProgressAwareFragment<T> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentWrapper;
    public boolean contextFixed;
    /**
     * Set before the first injection so a later onAttach call, from either overload, skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Casts the component to AppointmentInvitablesPickerListener and this fragment to
        // ContactsPickFragment, so the runtime instance must be a ContactsPickFragment or the cast
        // throws.
        if (!injected) {
            injected = true;
            ((AppointmentInvitablesPickerListener) generatedComponent()).onPickerReady((ContactsPickFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the wrapper was already built for a different activity, so one instance cannot
        // be attached to a second activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentWrapper == null || FragmentComponentManager.findActivity(componentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((AppointmentInvitablesPickerListener) generatedComponent()).onPickerReady((ContactsPickFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach while the Hilt context fix is enabled, this returns null
        // instead of the old wrapper.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureComponentContext();
        return componentWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentWrapper == null) {
            componentWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextFixed is true when the fix is disabled, which lets getContext keep returning
            // the wrapper after the base context is gone.
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper makes views inflated here resolve through the fragment's
        // component wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
