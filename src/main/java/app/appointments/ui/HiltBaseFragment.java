/*
 * Base fragment that lazily creates a FragmentComponentManager, wraps the fragment's context with
 * it, and injects itself once on first attach. generatedComponent uses double-checked locking, so
 * the manager is built once even when called from several threads. getContext, both onAttach
 * overloads and onGetLayoutInflater go through initContext, so the wrapper exists before injection
 * or inflation. Injection casts this to AppointmentInvitablesFragment and the component to
 * InvitablesFragmentListener, so only that subclass can attach without a ClassCastException.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.util.ArgumentsIntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends ArgumentsIntentFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * after the fragment's own context is gone.
     */
    public boolean contextCreated;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no host context and the flag did not keep the
        // wrapper alive.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper is created once and kept for the fragment's lifetime. That is why onAttach
        // rejects a different activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A stale wrapper bound to an earlier activity would leak the wrong context into
        // injection, so a mismatch fails the state check.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The injected flag keeps injection to one run when both onAttach overloads fire for the
        // same attach, or on later re-attaches.
        if (!this.injected) {
            this.injected = true;
            ((InvitablesFragmentListener) generatedComponent()).onInvitablesFragmentAttached((AppointmentInvitablesFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((InvitablesFragmentListener) generatedComponent()).onInvitablesFragmentAttached((AppointmentInvitablesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the component-aware wrapper, so views inflated for this
        // fragment resolve through it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
