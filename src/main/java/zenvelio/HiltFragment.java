/*
 * Base fragment that wraps its context for Hilt's component manager and runs a one-time setup
 * block on first attach. Both onAttach overloads build the context wrapper once and then set the
 * injected flag, so the setup runs at most once per instance. getContext and onGetLayoutInflater
 * return contexts wrapped around this fragment. generatedComponent creates the
 * FragmentComponentManager on first use, and the default view model factory goes through Hilt's
 * fragment factory with the inherited one as fallback.
 */
package zenvelio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.FragmentComponent;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Set from Hilt's flag check when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean needsContextFix;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    // Guards the lazy creation of the component manager
    public final Object lock = new Object();
    /**
     * Set before the setup block runs, so a second onAttach call through either overload skips it.
     */
    public boolean injected = false;

    // From Fragment
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) generatedComponent()).getClass();
            ((PhoneNumberFragment) this).getClass();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity: once a wrapper exists, its activity
        // must be the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).getClass();
            ((PhoneNumberFragment) this).getClass();
        }
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            final Context superContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, returns null instead of building a wrapper over
        // a null context.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // From Fragment
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater superLayout = super.onGetLayoutInflater(bundle);
        return superLayout.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayout, this));
    }

    // Lazily creates the component manager
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside it keeps two threads from creating separate managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

}
