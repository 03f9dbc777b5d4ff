/*
 * Base fragment that builds its dependency component on demand and injects the fragment once, on
 * whichever onAttach runs first, through the CollaborationInjector entry point. getContext and the
 * layout inflater both give out a context wrapper tied to this fragment, which initContextWrapper
 * creates lazily from the base context. The component manager is created under a lock and
 * published through a volatile field.
 */
package app.participation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.collaboration.CollaboratorsFragment;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CollaborationHiltFragment extends IntentFragment implements GeneratedComponentManager {

    /**
     * The FragmentComponentManager instance. This is lazily created via
     * {@link #generatedComponent()}.
     */
    public volatile FragmentComponentManager componentManager;

    /** The lock used to synchronize component access. */
    public final Object componentLock = new Object();

    /**
     * Stays true once set, so injection runs at most once per instance even if both onAttach
     * overloads run.
     */
    public boolean injected = false;

    /**
     * Returns the component that provides this fragment's dependencies, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guarded by injected, because this overload and the Activity overload below may both run
        // for the same attach.
        if (!injected) {
            injected = true;
            ((CollaborationInjector) this.generatedComponent()).inject((CollaboratorsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the fragment is attached again to a different activity while the wrapper from
        // the earlier attach still exists, because that wrapper was built from the first
        // activity's context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");


        initContextWrapper();
        if (!injected) {
            injected = true;
            ((CollaborationInjector) this.generatedComponent()).inject((CollaboratorsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before the fragment is attached, super.getContext() is null. Unless contextFixed is set,
        // this returns null rather than building a wrapper over a null base context.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /** The context wrapper that lazily initializes dependencies for this fragment. */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextFixed;

    public final void initContextWrapper() {
        // Built once. Later calls reuse the first wrapper and the flag that was read from the same
        // base context.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default view model factory with Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper context, so views inflated for this fragment use the
        // fragment's component context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
