/*
 * Base class for CollaboratorsFragment that creates the dependency component lazily and performs
 * injection once, on the first onAttach, through CollaboratorsFragmentInjector. The cast to
 * CollaboratorsFragment matches that subclass. getContext and onGetLayoutInflater both give out a
 * context wrapper tied to this fragment, which initContextWrapper builds from the base context on
 * first need.
 */
package app.participation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CollaboratorsHiltFragment extends IntentFragment implements GeneratedComponentManager {

    /**
     * The FragmentComponentManager instance. This is lazily created via
     * {@link #generatedComponent()}.
     */
    public volatile FragmentComponentManager componentManager;

    /** The lock used to synchronize component access. */
    public final Object componentLock = new Object();

    /**
     * Set before injecting, so whichever onAttach overload runs first does the injection and the
     * other skips it.
     */
    public boolean injected = false;

    /**
     * Returns the component that provides this fragment's dependencies, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked null check avoids taking the lock once the manager exists. The recheck
        // inside the lock keeps concurrent first calls from creating two managers.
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
        // The Activity overload below repeats this step, and the injected flag keeps it to a
        // single injection.
        if (!injected) {
            injected = true;
            ((CollaboratorsFragmentInjector) this.generatedComponent()).inject((CollaboratorsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stops reuse of the fragment across activities: an existing wrapper must come from the
        // same activity that is now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");


        initContextWrapper();
        if (!injected) {
            injected = true;
            ((CollaboratorsFragmentInjector) this.generatedComponent()).inject((CollaboratorsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment is detached, unless contextFixed is set. Otherwise it
        // lazily builds and returns the wrapper.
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
        // Once created, the wrapper and contextFixed are never rebuilt, even if the base context
        // changes.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around the fragment, not just
        // the activity context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
