/*
 * Fragment base that connects the fragment to Hilt. On attach it wraps the host context in a
 * FragmentContextWrapper and runs one-time injection. getContext and the layout inflater then hand
 * out that wrapped context. The default view-model factory is replaced by Hilt's fragment factory.
 * The component manager is created lazily, once, under a lock.
 */
package app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment extends IntentFragment implements GeneratedComponentManager {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextAttached;
  public boolean injected = false;
  public final Object lock = new Object();
  public volatile FragmentComponentManager component;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, since the existing wrapper stays bound
        // to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

  public final void initContext() {
    // The wrapper is built once and kept for the fragment's lifetime. contextAttached records
    // whether the get-context fix is disabled, and getContext reads it.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
        contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // With no base context and contextAttached false, this returns null the way an unattached
    // fragment does; otherwise it returns the wrapper, created if needed.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the fragment once, on its first attach.
     */
    public void inject() {
      // The injected flag keeps this to one run across both onAttach overloads.
      if (!injected) {
          injected = true;
          BoundFragmentInjector injector = (BoundFragmentInjector) this.generatedComponent();
          BaseInfoFragment fragment = (BaseInfoFragment) this;
          injector.getClass();
      }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapped context, so inflated views resolve against the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the manager once across threads.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
      return component.generatedComponent();
    }
}
