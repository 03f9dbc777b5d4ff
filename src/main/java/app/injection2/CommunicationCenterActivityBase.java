/*
 * Wires dependency injection into CommunicationCenterActivity. The constructor registers a
 * ContextAvailableDispatcher, and inject() asks the generated component to inject this activity.
 */
package app.injection2;

import app.hilt2.ContextAvailableDispatcher;

import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;
import com.selratia.base.ui.navigation.BaseSinglePaneActivityWithBottomNavigation;

public abstract class CommunicationCenterActivityBase
		extends BaseSinglePaneActivityWithBottomNavigation {

	public boolean injected = false;

	public CommunicationCenterActivityBase() {
		addOnContextAvailableListener(new ContextAvailableDispatcher(this, 19));
	}

	@Override
	public final void inject() {
		// The flag turns repeat calls into no-ops. The cast assumes each instance is in fact a
		// CommunicationCenterActivity.
		if (!injected) {
			injected = true;
			((CommunicationCenterActivityInjector) generatedComponent()).injectCommunicationCenterActivity((CommunicationCenterActivity) this);
		}
	}
}
