/*
 * Hilt base for MessagesFragment. On attach it wraps the host context in a component context
 * wrapper and injects the fragment once through MessagesFragmentInjector. getContext, the layout
 * inflater and the default ViewModel factory all hand out Hilt-aware versions, so views and view
 * models built by the fragment can reach the component. The component manager is created lazily
 * and then reused by every generatedComponent call.
 */
package conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import com.selratia.base.ui.texting.MessagesFragment;
import com.selratia.base.util.ArgumentsIntentFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class ComponentFragmentBase extends ArgumentsIntentFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the first injection so that a second attach, through either onAttach overload,
     * does not inject again.
     */
    public boolean injected = false;

    @Override
    final public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((MessagesFragmentInjector) generatedComponent()).injectFragment((MessagesFragment) this);
        }
    }

    @Override
    final public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // A fragment that is attached again must come back to the same activity, because the
        // cached wrapper still holds the first one.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((MessagesFragmentInjector) generatedComponent()).injectFragment((MessagesFragment) this);
        }
    }

    @Override
    final public Context getContext() {
        // Returns null only for a detached fragment when FragmentGetContextFix is not disabled;
        // otherwise the cached wrapper is returned, even after detach.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone's context is the wrapper, so views inflated by this fragment can reach the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Double-checked locking: the volatile field lets later calls skip the lock
                    // once the manager exists.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
