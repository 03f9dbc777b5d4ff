/*
 * Gives NotificationCenterFragment Hilt member injection through the same attach-time sequence.
 * First the raw host context is wrapped, then a component manager is built on demand, then
 * injectHiltSupportFragment runs once. Both onAttach overloads share the injected3 flag, so
 * whichever runs first does the injection. getContext and the layout inflater expose the Hilt
 * wrapper, so lookups and inflated views resolve through this fragment's component. Any subclass
 * that is not a NotificationCenterFragment throws ClassCastException at the injection cast.
 */
package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import com.selratia.base.util.ArgumentsIntentFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Hilt Fragment implementation for NotificationCenterFragment. */
public abstract class HiltSupportFragment extends ArgumentsIntentFragment implements GeneratedComponentManager {
  /**
   * Holds the wrapper built on the first initContextWrapper2 call. It is never replaced
   * afterwards, so it keeps pointing at the first host activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper3;

  /**
   * Captured at the same moment as the wrapper; controls what getContext returns after the
   * fragment loses its context.
   */
  public boolean contextFixDisabled2;

  /**
   * Volatile so the lock-then-recheck in generatedComponent publishes one fully built manager to
   * all threads.
   */
  public volatile FragmentComponentManager componentManager2;

  public final Object componentLock2 = new Object();

  public boolean injected3 = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper2();
    // Marking the flag before the call keeps injection to a single run even if attach is delivered
    // through both overloads.
    if (!injected3) {
      injected3 = true;
      ((HiltSupportFragment_GeneratedInjector) generatedComponent())
          .injectHiltSupportFragment((NotificationCenterFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper means first attach and always passes. Otherwise the activity found behind the
    // cached wrapper must be the same one, or an IllegalStateException-style check failure is
    // raised.
    Preconditions.checkState(
        contextWrapper3 == null
                || FragmentComponentManager.findActivity(contextWrapper3) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper2();
    if (!injected3) {
      injected3 = true;
      ((HiltSupportFragment_GeneratedInjector) generatedComponent())
          .injectHiltSupportFragment((NotificationCenterFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Behaves like a plain fragment, returning null, unless the fix flag is disabled. In that case
    // the earlier wrapper is handed back even while detached.
    if (super.getContext() == null && !contextFixDisabled2) {
      return null;
    }
    initContextWrapper2();
    return contextWrapper3;
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper2() {
    if (contextWrapper3 == null) {
      // Depends on super.onAttach having already run, because before attach super.getContext() has
      // no host context to wrap.
      contextWrapper3 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a Hilt-wrapped clone lets views created for this fragment reach its
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager2 == null) {
      synchronized (componentLock2) {
        if (componentManager2 == null) {
          componentManager2 = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager2.generatedComponent();
  }
}
