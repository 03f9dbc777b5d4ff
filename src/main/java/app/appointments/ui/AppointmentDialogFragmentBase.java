/*
 * Base fragment that connects a fragment to Hilt. It wraps the fragment's context in a Hilt
 * context wrapper and builds a FragmentComponentManager on demand. On first attach it passes this
 * fragment, cast to AppointmentsAgendaFragment, to onAppointmentClick of the generated component.
 * Both onAttach overloads run the same once-only step guarded by injected, and getContext and
 * onGetLayoutInflater hand out the wrapped context so inflated views see it.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.appointments.view.AppointmentsAgendaFragment;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class AppointmentDialogFragmentBase extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    public boolean injected;

    public AppointmentDialogFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injected stays true across detach and reattach, so the component call happens only on
        // the first attach.
        if (!injected) {
            injected = true;
            ((AppointmentClickListener) generatedComponent()).onAppointmentClick((AppointmentsAgendaFragment)(Object)this);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity fails this check with
        // IllegalStateException; the first attach always passes, because no wrapper exists yet.
        final boolean b2 = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(b2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((AppointmentClickListener) generatedComponent()).onAppointmentClick((AppointmentsAgendaFragment)(Object)this);
        }
    }

    public final void ensureContextWrapper() {
        // The wrapper and the flag are computed once, from the base context seen on the first
        // call.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the stored flag is false; otherwise
        // it returns the stored wrapper, even after detach.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a Hilt wrapper so views inflated through it get the
        // fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
