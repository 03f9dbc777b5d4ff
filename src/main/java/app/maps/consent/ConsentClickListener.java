/*
 * Click handler for the maps privacy-policy fragment's buttons. It navigates to the enable or the
 * disable destination, chosen by the action code fixed at construction.
 */
package app.maps.consent;

import android.view.View;

import com.selratia.base.R;
import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;

import app.error.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentClickListener implements View.OnClickListener {
    public final int action;
    public final MapsPrivacyPolicyMainFragment fragment;

    public ConsentClickListener(final MapsPrivacyPolicyMainFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // Action 0 goes to enableMaps, and every other value, not just 1, goes to disableMaps.
        // Each branch throws if the fragment is null before it navigates.
        switch (action) {
            case 0: {
                MapsPrivacyPolicyMainFragment owner = fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppUtils.findNavController(owner).navigate(R.id.enableMaps, null);
                return;
            }

            default: {
                MapsPrivacyPolicyMainFragment owner = fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppUtils.findNavController(owner).navigate(R.id.disableMaps, null);
                return;
            }
        }
    }
}
