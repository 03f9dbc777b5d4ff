/*
 * Wraps the fragment's context and layout inflater with a Hilt component context, routes ViewModel
 * creation through Hilt's factory and injects the fragment once on its first attach. The component
 * manager is built lazily on the first generatedComponent call and reused afterwards.
 */
package conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import com.selratia.base.ui.texting.ConversationsFragment;
import com.selratia.base.util.ArgumentsIntentFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Same attach and injection setup as ComponentFragmentBase, but for ConversationsFragment through
 * ConversationsFragmentInjector.
 */
public abstract class ConversationsFragmentBase extends ArgumentsIntentFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards both onAttach overloads so that injectFragment runs only once per instance.
     */
    public boolean injected = false;

    @Override
    final public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ConversationsFragmentInjector) generatedComponent()).injectFragment((ConversationsFragment) this);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Fails if a retained fragment reattaches to a new activity, since the cached wrapper
        // still points at the first one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ConversationsFragmentInjector) generatedComponent()).injectFragment((ConversationsFragment) this);
        }
    }

    @Override
    final public Context getContext() {
        // Null only for a detached fragment when FragmentGetContextFix is not disabled; otherwise
        // the first wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when FragmentGetContextFix is disabled, which keeps getContext returning the
            // wrapper after detach.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this clone get the component context, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check under the lock stops a racing thread from making
                    // another manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
