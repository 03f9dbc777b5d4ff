/*
 * Injection entry point that HiltFragment reaches by casting its generated component.
 */
package mergetags;

public interface EmailTemplatesListFragmentInjector {
    void injectEmailTemplatesListFragment(EmailTemplatesListFragment emailTemplatesListFragment);
}
