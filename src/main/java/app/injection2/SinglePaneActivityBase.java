/*
 * Adds Hilt activity support to BaseSinglePaneActivity. A lazily built ActivityComponentManager
 * supplies both the component and a SavedStateHandleHolder, and ViewModels get Hilt's default
 * factory. The holder gets creation extras in onCreate and is cleared in onDestroy.
 */
package app.injection2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt2.ContextAvailableDispatcher;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SinglePaneActivityBase extends BaseSinglePaneActivity
		implements GeneratedComponentManager {
	/**
	 * Volatile, together with componentLock, so getActivityComponentManager() creates the manager
	 * once even under concurrent calls.
	 */
	public volatile ActivityComponentManager activityComponentManager;
	public SavedStateHandleHolder savedStateHandleHolder;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public SinglePaneActivityBase() {
		super();
		addOnContextAvailableListener(new ContextAvailableDispatcher(this, 21));
	}

	public final ActivityComponentManager getActivityComponentManager() {
		if (activityComponentManager == null) {
			synchronized (componentLock) {
				if (activityComponentManager == null) {
					activityComponentManager = new ActivityComponentManager(this);
				}
			}
		}
		return activityComponentManager;
	}

	@Override
	public final Object generatedComponent() {
		return getActivityComponentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the application is not a GeneratedComponentManager, the holder is never fetched and
		// stays null, which is why onDestroy checks for null.
		if (!(getApplication() instanceof GeneratedComponentManager)) {
			return;
		}

		SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
		savedStateHandleHolder = holder;
		// Extras are supplied only when the holder reports itself invalid, so a holder that is
		// already valid keeps its state.
		if (holder.isInvalid()) {
			savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The holder is cleared after super.onDestroy(), and only when onCreate actually fetched
		// it.
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
