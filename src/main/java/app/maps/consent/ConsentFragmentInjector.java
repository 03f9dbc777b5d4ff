package app.maps.consent;

import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;

/**
 * Injection entry point that Hilt's generated component implements for the maps privacy-policy
 * fragment.
 */
public interface ConsentFragmentInjector {
    void inject(MapsPrivacyPolicyMainFragment fragment);
}
