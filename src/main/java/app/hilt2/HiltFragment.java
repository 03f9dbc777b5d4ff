/*
 * Base task-edit fragment that joins a Hilt fragment component. It wraps its context, swaps in a
 * Hilt ViewModel factory and an inflater whose context reaches the component, and passes itself to
 * DismissListener.onDismiss once when first attached. generatedComponent() creates its
 * FragmentComponentManager on demand, and ensureContextWrapper sets up the wrapper from onAttach
 * or getContext, whichever runs first.
 */
package app.hilt2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltFragment extends IntentFragment implements GeneratedComponentManager {
    public ContextWrapper fragmentContextWrapper;
    /**
     * True when isFragmentGetContextFixDisabled reports so. getContext then returns the old
     * wrapper while detached, and otherwise returns null.
     */
    public boolean fixedContext;
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds a wrapper, so the wrapper stays tied to the first base context.
     */
    public final void ensureContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fixedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContextWrapper;
        // Compares the earlier wrapper's activity with the new one. On a first attach the wrapper
        // is still null, so the check passes, and a different activity on reattach fails it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Setting the flag first means onDismiss runs once even when both onAttach overloads fire.
        // The subclass must be a TaskEditFragment or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((DismissListener) generatedComponent()).onDismiss((TaskEditFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((DismissListener) generatedComponent()).onDismiss((TaskEditFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.fixedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and second null check inside the lock make sure only one manager is
        // ever stored, even with concurrent callers.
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
