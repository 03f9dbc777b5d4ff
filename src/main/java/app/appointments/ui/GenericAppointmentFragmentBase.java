/*
 * Generic Hilt base for a ProgressAwareFragment. On first attach it passes this fragment, cast to
 * AppointmentsListFragment, to onFragmentReady of the generated component. The context wrapper and
 * the FragmentComponentManager are each created once, then reused by getContext,
 * generatedComponent, the ViewModel factory and onGetLayoutInflater.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tabs.ProgressAwareFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class GenericAppointmentFragmentBase<T> extends ProgressAwareFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  public final Object componentLock;
  public ContextWrapper contextWrapper;
  public boolean contextFixEnabled;
  public boolean injected;

  public GenericAppointmentFragmentBase() {
    componentLock = new Object();
    injected = false;
  }

  @Override
  public final Context getContext() {
    // Gives null when the fragment has no base context and the stored flag is false; otherwise it
    // returns the wrapper, creating it first if needed.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Both the wrapper and the flag come from the base context at the first call and are never
    // recomputed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read plus a second check under componentLock keeps concurrent first calls from
    // building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag is set before the component call, so injection runs once per instance across both
    // onAttach overloads.
    if (!injected) {
      injected = true;
      ((AppointmentsFragmentCallback) generatedComponent()).onFragmentReady((AppointmentsListFragment)(Object)this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean z = false;
    ContextWrapper contextWrapper = this.contextWrapper;
    // z becomes true on the first attach or on a reattach to the same activity; any other activity
    // makes checkState throw IllegalStateException.
    if (contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
      z = true;
    }
    dagger.hilt.internal.Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AppointmentsFragmentCallback) generatedComponent()).onFragmentReady((AppointmentsListFragment)(Object)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater original = super.onGetLayoutInflater(bundle);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
