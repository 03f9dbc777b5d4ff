/*
 * Redraws the maps privacy-policy screen whenever the observed MapsConsent changes. For each state
 * it picks a banner image, a title string and an optional bottom-info string, then applies them.
 * The two enable/disable-for-all buttons are shown only while the decision is pending. DISABLED
 * and UNKNOWN render identically.
 */
package app.maps.consent;

import android.view.View;

import androidx.lifecycle.Observer;

import databinding.MapsPrivacyPolicyMainFragmentBinding;

import com.selratia.base.R;
import com.selratia.base.maps.consent.privacypolicy.BottomInfoView;

import app.consent.MapsConsent;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentBannerObserver implements Observer<MapsConsent> {
    public final MapsPrivacyPolicyMainFragmentBinding binding;

    public ConsentBannerObserver(final MapsPrivacyPolicyMainFragmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    @Override
    public final void onChanged(final MapsConsent state) {
        Intrinsics.checkNotNullParameter(state, "state");

        // Each switch lists every constant it handles, and any other value throws
        // NoWhenBranchMatchedException. A new MapsConsent constant must therefore be added to all
        // three switches and to isNotDecided.
        int banner;
        switch (state) {
            case ENABLED:
                banner = R.drawable.maps_compliance_enabled_banner;
                break;
            case DISABLED:
            case UNKNOWN:
                banner = R.drawable.maps_compliance_disabled_banner;
                break;
            case NOT_DECIDED_YET:
                banner = R.drawable.maps_compliance_not_decided_yet_banner;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        int message;
        switch (state) {
            case ENABLED:
                message = R.string.google_maps_are_enabled_for_all_users;
                break;
            case DISABLED:
            case UNKNOWN:
                message = R.string.google_maps_are_disabled_for_all_users;
                break;
            case NOT_DECIDED_YET:
                message = R.string.enable_google_maps_to_plan_visits;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Boxed so that null can mean no bottom info; NOT_DECIDED_YET is the only state that
        // yields null.
        Integer bottomInfo;
        switch (state) {
            case ENABLED:
                bottomInfo = R.string.you_can_disable_google_maps_is_on_web;
                break;
            case DISABLED:
            case UNKNOWN:
                bottomInfo = R.string.you_can_enable_google_maps_is_on_web;
                break;
            case NOT_DECIDED_YET:
                bottomInfo = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        binding.banner.setImageResource(banner);
        binding.titleText.setText(message);
        // Both buttons appear only for NOT_DECIDED_YET. ENABLED, for example, sets them to GONE,
        // which also frees their layout space.
        binding.enableForAllUsersButton.setVisibility(isNotDecided(state) ? View.VISIBLE : View.GONE);
        binding.disableForAllUsers.setVisibility(isNotDecided(state) ? View.VISIBLE : View.GONE);

        BottomInfoView bottomInfoView = binding.bottomInfo;
        // The text is set only when there is some. For null the view keeps its old text but is
        // hidden on the next line.
        if (bottomInfo != null) {
            bottomInfoView.setText(bottomInfo.intValue());
        }
        bottomInfoView.setVisibility(bottomInfo != null ? View.VISIBLE : View.GONE);
    }

    /**
     * True only for NOT_DECIDED_YET.
     */
    public static boolean isNotDecided(final MapsConsent consent) {
        switch (consent) {
            case ENABLED:
            case DISABLED:
            case UNKNOWN:
                return false;
            case NOT_DECIDED_YET:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
