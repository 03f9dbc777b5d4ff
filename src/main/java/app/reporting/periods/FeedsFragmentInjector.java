/*
 * Injection entry point; InjectableFragment casts its generated component to it.
 */
package app.reporting.periods;

public interface FeedsFragmentInjector {
    void inject(FeedsFragment feedsFragment);
}
