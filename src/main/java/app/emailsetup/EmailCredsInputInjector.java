/*
 * Hilt entry point that injects dependencies into the credentials input activity.
 */
package app.emailsetup;

import com.selratia.base.ui.emails.setup.EmailCredsInputActivity;

public interface EmailCredsInputInjector {
	void inject(EmailCredsInputActivity activity);
}
