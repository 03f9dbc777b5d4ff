/*
 * Hilt-style base dialog fragment that wraps its context and injects itself on first attach. Both
 * onAttach overloads build the FragmentContextWrapper and call inject once, guarded by the
 * injected flag. getContext and onGetLayoutInflater hand out contexts tied to this fragment. The
 * component manager is created lazily and shared under componentLock.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.contacts.dialog.RequestCodeDialogFragment;
import app.perf.log.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends RequestCodeDialogFragment
        implements GeneratedComponentManager
{
    /**
     * Built on the first attach and reused afterwards. getContext returns it in place of the raw
     * base context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixed;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run during one attach, so this flag limits injection to a single
     * call.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The cast to EditTemplateNameDialog means only that subclass can be injected. Any other
        // subclass fails here with ClassCastException.
        if (!injected) {
            injected = true;
            ((EditTemplateNameInjector) generatedComponent()).inject((EditTemplateNameDialog) this);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to a different activity, because the wrapper and component were built
        // for the first one.
        Preconditions.checkStateFormat(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EditTemplateNameInjector) generatedComponent()).inject((EditTemplateNameDialog) this);
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, getContext returns null and does not build a
        // wrapper.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels obtained from this fragment go through the Hilt
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context when the wrapper is created, and it
            // decides whether getContext can return null.
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper bound to this fragment, so views inflated with it
        // get that context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and componentLock together give one
        // FragmentComponentManager even when the first calls run concurrently.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
