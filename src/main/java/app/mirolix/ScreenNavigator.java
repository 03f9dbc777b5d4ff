/*
 * Opens the screen for a navigation section from the given activity. Each section starts its own
 * intent, except the review entry, which is handed to Preconditions.launchReview.
 */
package app.mirolix;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.perf.log.Preconditions;
import app.gallazo.NavigationSection;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;
import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;
import com.selratia.base.ui.tasks.TasksActivity;
import com.selratia.base.util.CursorHelpers;

import kotlin.NoWhenBranchMatchedException;

public final class ScreenNavigator {
    public final Activity activity;

    public ScreenNavigator(Activity activity, Preconditions preconditions) {
        this.activity = activity;
    }

    public final void navigateTo(NavigationSection screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Dispatch is by enum ordinal, so reordering or inserting NavigationSection constants
        // changes which screen each one opens. Any ordinal above 4 throws
        // NoWhenBranchMatchedException.
        switch (screen.ordinal()) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, CommunicationCenterActivity.class));
                return;
            case 1:
                Activity activity = this.activity;
                // The intent carries the task content URI and the VIEW action for TasksActivity to
                // read.
                Intent action = new Intent(this.activity, TasksActivity.class).setData(ProviderContract.TaskContract.CONTENT_URI).setAction("android.intent.action.VIEW");
                Intrinsics.checkNotNullExpressionValue(action, "setAction(...)");
                activity.startActivity(action);
                return;
            case 2:
                Activity activity2 = this.activity;
                Intent action2 = new Intent(this.activity, AppointmentsActivity.class).setData(ProviderContract.AppointmentContract.CONTENT_URI).setAction("android.intent.action.VIEW");
                Intrinsics.checkNotNullExpressionValue(action2, "setAction(...)");
                activity2.startActivity(action2);
                return;
            case 3:
                // Passes false as the second argument. The call is static, so the Preconditions
                // instance given to the constructor plays no part here.
                Preconditions.launchReview(this.activity, false);
                return;
            case 4:
                Activity activity3 = this.activity;
                // SENDTO with a mailto URI leaves the choice of app to the system. The subject
                // comes from a string resource, so it follows the device language.
                Intent putExtra = new Intent().setAction("android.intent.action.SENDTO").setData(CursorHelpers.buildMailtoUri("support+android@app.example")).putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.support_email_subject_feedback));
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                activity3.startActivity(putExtra);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
