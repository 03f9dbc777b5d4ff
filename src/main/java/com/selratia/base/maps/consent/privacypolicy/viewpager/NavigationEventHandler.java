/*
 * Reacts to each ViewEvent from the view model's events stream on the fragment's observe
 * scheduler. CloseEvent pops the current destination off the captured NavController. NavigateTo
 * maps its destination to a Uri through LegalUrls and opens that Uri with the captured
 * CustomTabsLauncher. Any other event is ignored, and the handler always returns Unit.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import android.net.Uri;

import app.entity.counts.CustomTabsLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nordetix.LegalUrls;

public final class NavigationEventHandler extends Lambda implements Function1 {
    public final androidx.navigation.NavController $navController;
    public final MapsPrivacyPolicyViewPagerFragment $this_installFragmentLauncher;
    public final CustomTabsLauncher $urlLauncher;

    public NavigationEventHandler(androidx.navigation.NavController navController, MapsPrivacyPolicyViewPagerFragment mapsPrivacyPolicyViewPagerFragment, CustomTabsLauncher customTabsLauncher) {
        super(1);
        this.$navController = navController;
        this.$this_installFragmentLauncher = mapsPrivacyPolicyViewPagerFragment;
        this.$urlLauncher = customTabsLauncher;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewEvent it2 = (ViewEvent) obj;
        if (it2 instanceof ViewEvent.CloseEvent) {
            // popBackStack's boolean result is ignored, so nothing further happens when there is
            // nothing to pop.
            this.$navController.popBackStack();
        } else if (it2 instanceof ViewEvent.NavigateTo) {
            // Requires the fragment's destinationsResolver to be set; otherwise the
            // uninitialized-property exception is thrown before any URL is built.
            if (this.$this_installFragmentLauncher.destinationsResolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationsResolver");
                throw null;
            }
            Uri uri = LegalUrls.getUrl(((ViewEvent.NavigateTo) it2).destination);
            this.$urlLauncher.launch(uri);
        }
        return Unit.INSTANCE;
    }
}
