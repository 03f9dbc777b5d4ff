/*
 * Base fragment that connects a Hilt component to the notes list fragment. On the first attach it
 * wraps the host context, builds the component lazily, and asks it through NotesFragmentHost to
 * attach the fragment as a NotesListFragment. Later attaches skip that step. getContext, the
 * layout inflater and the default ViewModel factory all go through the wrapped context or Hilt's
 * factory, so inflated views and view models reach the component.
 */
package noteedit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends com.selratia.base.util.IntentFragment implements GeneratedComponentManager {
    /**
     * Created once by ensureContextWrapper and reused for the life of the fragment.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
     * even after the base context becomes null.
     */
    public boolean contextFixEnabled;
    /**
     * Volatile, so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injection happen once per instance, even across attaches.
     */
    public boolean inj = false;

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Members are injected only on the first attach.
        if (!this.inj) {
            this.inj = true;
            ((NotesFragmentHost) generatedComponent()).attachFragment((NotesListFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // If a fragment is attached again to a different activity, it would keep a wrapper around
        // the old activity, so this check fails at once.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.inj) {
            this.inj = true;
            ((NotesFragmentHost) generatedComponent()).attachFragment((NotesListFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        boolean fixDisabled;

        // Only the first call builds the wrapper and reads the flag; later calls leave both
        // unchanged.
        if (this.contextWrapper == null) {
            fixDisabled = false;
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())) {
                fixDisabled = true;
            }
            this.contextFixEnabled = fixDisabled;
        }
    }

    @Override
    public final Context getContext() {
        // After detach the base context is null, and unless the flag is set, null is returned
        // rather than the old wrapper.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested through it can be created by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context wrapper tied to this fragment, so views it
        // inflates can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
