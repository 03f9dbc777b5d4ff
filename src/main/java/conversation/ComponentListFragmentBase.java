/*
 * Hilt base for PhoneNumberPickerFragment, with the same context wrapping, inflater, ViewModel
 * factory and lazy component as the other fragment bases. Attach still fetches the generated
 * component once, guarded by the injected flag, but only casts it to ConversationMarker and the
 * fragment to PhoneNumberPickerFragment. A mismatched component or subclass therefore fails with
 * ClassCastException on the first attach.
 */
package conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class ComponentListFragmentBase extends IntentFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flips to true on the first attach so that the component is fetched and the casts run only
     * once.
     */
    public boolean injected = false;

    @Override
    final public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            ConversationMarker injector = (ConversationMarker) generatedComponent();
            PhoneNumberPickerFragment fragment = (PhoneNumberPickerFragment) this;
        }
    }

    @Override
    final public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Reattaching to a different activity fails here, because the cached wrapper was built for
        // the first one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            ConversationMarker injector = (ConversationMarker) generatedComponent();
            PhoneNumberPickerFragment fragment = (PhoneNumberPickerFragment) this;
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Both onAttach overloads call this after super.onAttach, so the host context exists;
            // once set, the wrapper is never rebuilt.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    final public Context getContext() {
        // When FragmentGetContextFix is not disabled, contextInitialized is false and a detached
        // fragment gets null; when it is disabled, the cached wrapper is still returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels requested by this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads cannot each create a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
