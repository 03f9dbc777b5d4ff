/*
 * Hilt entry point that injects dependencies into GoogleEmailSetupFragment.
 */
package app.emailsetup;

public interface GoogleEmailSetupInjector {
	void inject(GoogleEmailSetupFragment fragment);
}
