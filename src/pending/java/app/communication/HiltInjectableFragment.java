/*
 * Hilt-style base fragment with the same component, context and view model setup as HiltFragment,
 * but its attach step injects nothing. generatedComponent lazily creates a
 * FragmentComponentManager under componentLock, and getContext and onGetLayoutInflater hand out
 * component-aware wrappers. Each onAttach overload builds the wrapper, then once per instance
 * casts the component to ActionableItemsInsertHandler and this to TimeFormatSpecialCaseHandler, so
 * a subclass that is not a TimeFormatSpecialCaseHandler fails on first attach.
 */
package app.communication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.util.IntentFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltInjectableFragment extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean fragmentContextFixed;
    /**
     * volatile so a manager created under the lock is seen fully built without taking the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the attach step so it runs once even when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: only the first caller, or callers racing it, enter the lock.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the fix flag is false.
        if (super.getContext() == null && !this.fragmentContextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a component-aware context as well.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Set before the casts, so a failed cast still leaves the flag true and the step is not
        // retried.
        this.injected = true;
        // Nothing is injected here; only the casts and the null check of the component remain.
        ActionableItemsInsertHandler component = (ActionableItemsInsertHandler) generatedComponent();
        TimeFormatSpecialCaseHandler fragment = (TimeFormatSpecialCaseHandler) this;
        component.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Same ordering as the Activity overload: the flag is set first, so the casts below run at
        // most once per instance.
        this.injected = true;
        // Nothing is injected here; only the casts and the null check of the component remain.
        ActionableItemsInsertHandler component = (ActionableItemsInsertHandler) generatedComponent();
        TimeFormatSpecialCaseHandler fragment = (TimeFormatSpecialCaseHandler) this;
        component.getClass();
    }
}
