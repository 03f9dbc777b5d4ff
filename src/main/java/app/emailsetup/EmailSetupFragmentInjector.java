/*
 * Hilt entry point that injects dependencies into EmailCredsInputFragment.
 */
package app.emailsetup;

public interface EmailSetupFragmentInjector {
	void inject(EmailCredsInputFragment fragment);
}
