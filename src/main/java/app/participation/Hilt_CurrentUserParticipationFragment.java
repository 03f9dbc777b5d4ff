/*
 * Connects CurrentUserParticipationFragment to Hilt. On attach it wraps the host context with
 * FragmentComponentManager, then casts the generated component to ParticipationFragmentInjector
 * and injects the fragment once. The component manager is built lazily and can be reached from
 * several threads. The same wrapper backs getContext and the layout inflater, so views and view
 * models created by the fragment see the component-aware context.
 */
package app.participation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.selratia.base.util.IntentFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_CurrentUserParticipationFragment extends IntentFragment implements GeneratedComponentManager {
    public boolean contextFixEnabled;
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so it runs once, even if both onAttach overloads are called or the fragment
     * is attached again.
     */
    public boolean injected = false;

    public final void initializeContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it, even if the base context
        // has changed since.
        if (this.fragmentContextWrapper == null) {
            Context context = super.getContext();
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ParticipationFragmentInjector) generatedComponent()).injectCurrentUserFragment((CurrentUserParticipationFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.fragmentContextWrapper;
        // Fails when a wrapper already exists for a different activity, that is, when the same
        // instance was attached to a second host.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ParticipationFragmentInjector) generatedComponent()).injectCurrentUserFragment((CurrentUserParticipationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater handed to onCreateView is cloned onto the wrapper, so inflated views
        // resolve the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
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
        // Returns null when the base context is null and contextFixEnabled is false; otherwise the
        // wrapper is built on demand and returned.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
