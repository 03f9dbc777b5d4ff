/*
 * Injection entry point that HiltPrivacyPolicyFragment casts its generated component to.
 */
package app.maps.privacy;

import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerFragment;

public interface PrivacyPolicyFragmentInjector {
    void injectFragment(MapsPrivacyPolicyViewPagerFragment fragment);
}
