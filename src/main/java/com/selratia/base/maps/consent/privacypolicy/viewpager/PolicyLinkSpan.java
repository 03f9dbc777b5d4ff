/*
 * Span placed over the link label inside a page description. A click forwards an OpenDestination
 * action for its link's destination to the view model held by the owning view holder. The view
 * model then emits NavigateTo, and the fragment opens the matching URL.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import android.content.Context;
import android.view.View;

import com.selratia.base.util.AccentColorSpan;
import kotlin.jvm.internal.Intrinsics;
import app.maps.privacy.MapsPrivacyPolicyLink;
import app.maps.privacy.PrivacyPolicyPageViewHolder;

public final class PolicyLinkSpan extends AccentColorSpan {
    public final MapsPrivacyPolicyLink linkInfo;
    public final PrivacyPolicyPageViewHolder this$0;

    public PolicyLinkSpan(PrivacyPolicyPageViewHolder privacyPolicyPageViewHolder, MapsPrivacyPolicyLink mapsPrivacyPolicyLink, Context context) {
        super(context);
        this.this$0 = privacyPolicyPageViewHolder;
        this.linkInfo = mapsPrivacyPolicyLink;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "p0");
        // The view argument is only checked for null; the action sent depends solely on linkInfo.
        this.this$0.viewModel.handleViewAction(new ViewAction.OpenDestination(this.linkInfo.destination));
    }
}
