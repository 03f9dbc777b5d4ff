/*
 * Gives a single-pane activity Hilt dependency injection. The constructor registers an injector
 * that runs once the context is available. An ActivityComponentManager, created lazily by
 * getComponentManager, backs generatedComponent(). onCreate takes a saved-state holder from that
 * manager and onDestroy releases it. ViewModels are created through Hilt's activity factory, which
 * wraps the factory the superclass would otherwise return.
 */
package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import account.ActivityHiltInjector;

public abstract class InjectableSinglePaneActivity extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {

	/**
	 * Volatile so that the unlocked first check in getComponentManager sees a fully constructed
	 * manager that another thread published.
	 */
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injectionDone = false;

	public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;

	public InjectableSinglePaneActivity() {
		// Registered in the constructor so that injection can run as soon as a context exists,
		// before code that relies on injected fields.
		addOnContextAvailableListener(new ActivityHiltInjector(this, 12));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The holder is set up only when the application hosts a generated Hilt component;
		// otherwise componentHolder stays null.
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
			componentHolder = getComponentManager().getSavedStateHandleHolder();
			// Extras are supplied only while the holder reports itself invalid, so a holder that
			// already has them is left as it is.
			if (componentHolder.isInvalid()) {
				componentHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// This is null when onCreate skipped the Hilt branch, and then there is nothing to clear.
		if (componentHolder != null) {
			componentHolder.clear();
		}
	}

	public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
		// Double-checked locking: the outer check keeps the common path lock-free, and the inner
		// check stops two racing threads from each creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}

		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

}
