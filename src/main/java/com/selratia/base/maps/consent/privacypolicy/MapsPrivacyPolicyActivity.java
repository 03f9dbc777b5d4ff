/*
 * Supplies the maps privacy policy layout to its base activity by returning its resource id from
 * getLayoutResId.
 */
package com.selratia.base.maps.consent.privacypolicy;

import com.selratia.base.R;

public final class MapsPrivacyPolicyActivity extends Hilt_MapsPrivacyPolicyActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.maps_privacy_policy_activity;
    }
}
