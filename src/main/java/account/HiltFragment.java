/*
 * Base fragment that supplies a Hilt component and hands it this fragment cast to SignUpFragment.
 * On attach it first builds a context wrapper, then resolves the component once and calls
 * onSignUpFragment. getContext() and the layout inflater both hand out that wrapper, so lookups
 * from views see the fragment's component. The component manager is created lazily under a lock,
 * and the injected flag limits the callback to the first attach.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends com.selratia.base.util.IntentFragment implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in generatedComponent() sees a manager fully
   * published by another thread.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Guards creation of componentManager so that two threads never build separate managers.
   */
  public final Object componentLock = new Object();
  public ContextWrapper componentContext;
  /**
   * Holds whether the context fix is disabled; when true, getContext() keeps returning the wrapper
   * even after super.getContext() turns null.
   */
  public boolean contextFixApplied;
  public boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    // ensureContextWrapper runs before the callback, so getContext() already returns the wrapper
    // when onSignUpFragment receives this fragment.
    super.onAttach(context);
    ensureContextWrapper();
    // Members are injected only once per instance.
    if (!injected) {
      injected = true;
      ((SignUpFragmentListener) generatedComponent()).onSignUpFragment(((SignUpFragment) this));
    }
  }

  @Deprecated
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // Rejects a second attach to a different activity: an existing wrapper must resolve to the
    // same activity, and the first attach passes because the wrapper is still null.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureContextWrapper();
    // Members are injected only once per instance.
    if (!injected) {
      injected = true;
      ((SignUpFragmentListener) generatedComponent()).onSignUpFragment(((SignUpFragment) this));
    }
  }

  // Creates the component context wrapper on first use.
  public final void ensureContextWrapper() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Read only once, together with the wrapper, so a later change to the flag has no effect on
      // this instance.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached, super's context is null, and unless the fix is disabled this returns null
    // instead of the old wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper so that views inflated for this fragment resolve against
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check avoids the lock after creation, and the inner one
    // stops two threads that both saw null from each creating a manager.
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
