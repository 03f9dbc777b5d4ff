/*
 * Declares one method, inject, which takes the LeadsFragment to be set up.
 */
package app.leads2;

public interface LeadsFragmentInjector {
    void inject(final LeadsFragment leadsFragment);
}
