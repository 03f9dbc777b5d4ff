/*
 * Member-injection entry that HiltBaseFragment reaches by casting its generated component.
 */
package app.deals;

public interface FragmentInjector {
    void injectFragment(AssociatedContactsFragment associatedContactsFragment);
}
