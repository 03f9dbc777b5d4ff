/*
 * Holds the views of the maps privacy policy screen under a ConstraintLayout root that getRoot
 * returns. These are a banner, a title, a learn-more link, a bottom info view, and buttons that
 * enable or disable the feature for all users.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selratia.base.maps.consent.privacypolicy.BottomInfoView;

public final class MapsPrivacyPolicyMainFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView banner;
    public final BottomInfoView bottomInfo;
    public final Button disableForAllUsers;
    public final Button enableForAllUsersButton;
    public final TextView learnMoreLink;
    public final TextView titleText;

    /**
     * Stores the references exactly as given, with no null or type checks, so callers must pass
     * views already found in the layout.
     */
    public MapsPrivacyPolicyMainFragmentBinding(ConstraintLayout root, ImageView banner, BottomInfoView bottomInfo, Button disableForAllUsers, Button enableForAllUsersButton, TextView learnMoreLink, TextView titleText) {
        this.root = root;
        this.banner = banner;
        this.bottomInfo = bottomInfo;
        this.disableForAllUsers = disableForAllUsers;
        this.enableForAllUsersButton = enableForAllUsersButton;
        this.learnMoreLink = learnMoreLink;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
