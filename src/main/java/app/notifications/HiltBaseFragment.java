/*
 * Gives NotificationsFragment Hilt member injection. On attach it wraps the host context, lazily
 * builds a fragment component manager and injects the fragment. The injected flag lets only the
 * first of the two onAttach overloads inject. getContext and onGetLayoutInflater hand out Hilt
 * context wrappers, so lookups and inflated views resolve through the fragment component. The cast
 * on injection means any subclass that is not a NotificationsFragment fails with
 * ClassCastException when attached.
 */
package app.notifications;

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

/** Hilt Base implementation for NotificationsFragment. */
public abstract class HiltBaseFragment extends IntentFragment implements GeneratedComponentManager {
  /**
   * Created once by initContextWrapper from the fragment's raw context and then reused; only
   * initContextWrapper assigns it, and only while it is null.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read together with the wrapper; decides whether getContext may still return the wrapper once
   * the fragment has no context.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile for the double-checked locking in generatedComponent, so a manager built on one
   * thread is seen fully built by others.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag is set before injecting, so members are injected at most once per instance even
    // when both onAttach overloads run.
    if (!injected) {
      injected = true;
      ((HiltBaseFragment_GeneratedInjector) generatedComponent())
          .injectHiltBaseFragment((NotificationsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a re-attach to a different activity, because the cached wrapper and the injected
    // members belong to the first one. A first attach, with a null wrapper, always passes.
    Preconditions.checkState(
        contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HiltBaseFragment_GeneratedInjector) generatedComponent())
          .injectHiltBaseFragment((NotificationsFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Must run after super.onAttach, because super.getContext() only returns the host context
      // once the fragment is attached.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, a fragment without a context reports null like a plain fragment. With
    // it disabled, the wrapper created earlier is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt wrapper, so views inflated by this fragment can be
    // injected from the fragment component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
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
