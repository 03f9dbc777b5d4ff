/*
 * Adds Hilt fragment support to EmailIntegrationDiscoveryFragment. A lazily created
 * FragmentComponentManager supplies the component. The fragment's context and layout inflater are
 * wrapped so that the fragment and its views can reach that component, and ViewModels get Hilt's
 * default factory. Injection runs once, on the first attach, after the context wrapper exists.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryFragment;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import checks.Preconditions;

public abstract class EmailIntegrationDiscoveryFragmentBase extends IntentFragment implements GeneratedComponentManager {
	/**
	 * Volatile, together with componentLock, so generatedComponent() can create the manager once
	 * with double-checked locking.
	 */
	public volatile FragmentComponentManager componentManager;
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public final Object componentLock = new Object();

	public boolean contextFixApplied;

	@Override
	public final Context getContext() {
		// Before attach, super.getContext() is null, so null is returned unless contextFixApplied
		// was set on an earlier attach. In that case the wrapper built then is still returned.
		if (super.getContext() == null && !contextFixApplied) {
			return null;
		} else {
			initContextWrapper();

			return contextWrapper;
		}
	}

	/**
	 * The wrapper is built only once. The first call must come while super.getContext() is
	 * non-null, which onAttach guarantees.
	 */
	public final void initContextWrapper() {
		if (contextWrapper == null) {
			this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public boolean injected = false;

	@Override
	public final void onAttach(Context context) {
		// super.onAttach(context) can itself call onAttach(Activity), so the injected flag keeps
		// injection to one run across both overloads.
		super.onAttach(context);
		initContextWrapper();
		if (!injected) {
			injected = true;
			((EmailIntegrationDiscoveryFragmentInjector) generatedComponent()).injectEmailIntegrationDiscoveryFragment((EmailIntegrationDiscoveryFragment) this);
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
		// A retained fragment re-attached to a different activity would keep a wrapper bound to
		// the old one, so that case fails here.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not"
						+ " be retained.");
		initContextWrapper();
		if (!injected) {
			injected = true;
			((EmailIntegrationDiscoveryFragmentInjector) generatedComponent()).injectEmailIntegrationDiscoveryFragment((EmailIntegrationDiscoveryFragment) this);
		}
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

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned over a wrapper context so that views inflated by this fragment
		// can reach its component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
