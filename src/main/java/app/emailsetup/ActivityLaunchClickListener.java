/*
 * Click handler that starts a prepared Intent from one of two hosts chosen by kind, and can
 * suppress the transition animation. For kind 0 it also finishes the hosting activity, so the
 * launched screen replaces it.
 */
package app.emailsetup;

import android.content.Intent;
import android.view.View;

import com.selratia.base.ui.emails.EmailEmptyView;
import com.selratia.base.ui.emails.setup.EmailConnectSuccessActivity;

public final class ActivityLaunchClickListener implements View.OnClickListener {

    // 0: target is the connect success fragment, otherwise the empty email view
    public final int kind;

    public final Object target;

    public final Intent intent;

    /**
     * When true, overridePendingTransition(0, 0) follows the launch, which drops the enter and
     * exit animations.
     */
    public final boolean animate;

    public ActivityLaunchClickListener(Object target, Intent intent, boolean animate, int kind) {
        this.kind = kind;
        this.target = target;
        this.intent = intent;
        this.animate = animate;
    }

    @Override
    public final void onClick(View view) {
        boolean shouldAnimate;
        switch (this.kind) {
            case 0:
                EmailConnectSuccessActivity.ConnectSuccessFragment connectSuccessFragment = (EmailConnectSuccessActivity.ConnectSuccessFragment) this.target;
                connectSuccessFragment.startActivity(this.intent);
                shouldAnimate = this.animate;
                // overridePendingTransition only applies to a transition when it is called right
                // after startActivity or finish, so it stays between the two calls.
                if (shouldAnimate) {
                    connectSuccessFragment.getActivity().overridePendingTransition(0, 0);
                }
                // Finishing after the launch removes the fragment's activity, so Back does not
                // return to it.
                connectSuccessFragment.getActivity().finish();
                break;
            default:
                // Unlike kind 0, this path leaves the current activity running.
                EmailEmptyView emailEmptyView = (EmailEmptyView) this.target;
                emailEmptyView.activity.startActivity(this.intent);
                shouldAnimate = this.animate;
                if (shouldAnimate) {
                    emailEmptyView.activity.overridePendingTransition(0, 0);
                    break;
                }
                break;
        }
    }
}
