/*
 * Keeps the activity, the analytics instance and the share_entity string, resolved once at
 * construction.
 */
package app.ui.main;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import analytics.Analytics;

import com.selratia.base.R;

public final class ShareTextHolder {

    public final Activity activity;
    public final Analytics analytics;

    public final String shareText;

    public ShareTextHolder(Activity activity, Analytics analytics) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.activity = activity;
        this.analytics = analytics;

        // The string is read eagerly, so the activity's resources must be usable when this is
        // constructed.
        String shareLabel = activity.getString(R.string.share_entity);
        Intrinsics.checkNotNullExpressionValue(shareLabel, "getString(...)");
        shareText = shareLabel;
    }
}
