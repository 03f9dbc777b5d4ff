/*
 * Injection entry point that HiltListFragment casts its generated component to in order to fill a
 * CommunicationFeedsFragment.
 */
package app.communication;

public interface CommunicationFeedsInjector {

    void inject(CommunicationFeedsFragment communicationFeedsFragment);
}
