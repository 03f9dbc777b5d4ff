/*
 * Root of the owner chain built in the fragment's constructor: invoke returns the captured
 * fragment itself, so the view model is kept in this fragment's own ViewModelStore rather than the
 * activity's.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final MapsPrivacyPolicyViewPagerFragment $this_viewModels;

    public FragmentProvider(MapsPrivacyPolicyViewPagerFragment mapsPrivacyPolicyViewPagerFragment) {
        super(0);
        this.$this_viewModels = mapsPrivacyPolicyViewPagerFragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels;
    }
}
