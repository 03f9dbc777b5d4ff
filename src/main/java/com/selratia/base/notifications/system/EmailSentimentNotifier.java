/*
 * Specialises EventNotifier for RelatedDealsNotification items only and posts them under its own
 * notification id, so their summary is separate from the base notifier's. It keeps the base
 * builders' sound, intents, delete handling and timestamp, then swaps in its own titles, inbox
 * lines and icons. The large icon, a lightbulb drawn over a filled circle, is rendered on first
 * use and cached in largeIcon for every later build.
 */
package com.selratia.base.notifications.system;

import static com.google.common.collect.Lists.newArrayList;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.NotificationText;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.UnseenNotifications;
import com.selratia.base.util.ViewUtils;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import app.analytics.GatheringReporter;
import com.google.common.base.MoreObjects;
import com.google.common.base.Predicates;
import com.google.common.base.Predicate;
import mentions.MentionResolver;
import notifications.model.BaseNotification;
import notifications.model.RelatedDealsNotification;

public final class EmailSentimentNotifier extends EventNotifier {

    /**
     * Null until getLargeIcon first runs, and reused after that.
     */
    public Bitmap largeIcon;
    public Context context3;

    @Override
    public final ChannelNotificationBuilder buildStackedNotification(ImmutableList<BaseNotification> availableNotifications) {
        // Starts from the base stacked builder, which already set sound mode, tap and delete
        // intents, count and timestamp. Only the title, text, lines and icons are replaced below.
        ChannelNotificationBuilder builder3 = super.buildStackedNotification(availableNotifications);
        // No format arguments are passed, so the count only picks the plural form. For example, 2
        // items select the plural form.
        final String quantityTitle = context3.getResources().getQuantityString(R.plurals.email_sentiment_system_notification_title, availableNotifications.size());
        final CharSequence title = context3.getText(R.string.email_sentiment_notification_stacked_subtitle);

        final ArrayList<CharSequence> lines = new ArrayList<>();
        // Shows at most SHOWN_ITEMS_COUNT lines. For example, 5 notifications give 3 lines and a
        // moreCount of 2.
        final List<BaseNotification> displayedNotifications = availableNotifications.subList(0, Math.min(SHOWN_ITEMS_COUNT, availableNotifications.size()));
        for (BaseNotification notification : displayedNotifications) {
            final NotificationText text = (NotificationText) notification.accept(notificationTexts);
            // Unlike the base class, each line uses the body text, preferring bodyFormat, rather
            // than the title or sub text.
            lines.add(MoreObjects.firstNonNull(text.bodyFormat, text.body));
        }

        int moreCount = availableNotifications.size() - displayedNotifications.size();
        // The count is passed both as the plural selector and as the format argument. The value
        // stays null when every item fits, so no "more" line is added.
        String moreString = moreCount > 0
                ? context3.getResources().getQuantityString(R.plurals.email_sentiment_more_events, moreCount, moreCount)
                : null;
        builder3.setInboxLines(moreString, lines);
        builder3.setContentTitle(quantityTitle);
        builder3.setContentText(title);
        builder3.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        builder3.setLargeIcon(getLargeIcon());
        return builder3;
    }

    @Override
    public final ChannelNotificationBuilder buildSingleNotification(BaseNotification notification) {
        // Only the icons differ from the base single notification.
        ChannelNotificationBuilder builder3 = super.buildSingleNotification(notification);
        builder3.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        builder3.setLargeIcon(getLargeIcon());
        return builder3;
    }

    @Override
    public final int getNotificationId() {
        // Differs from the base notifier's 1024, so posting or cancelling here does not touch the
        // base summary.
        return 1123;
    }

    @Override
    public final Predicate buildTypeFilter() {
        // Replaces the base type list, so only RelatedDealsNotification instances reach the
        // builders.
        return Predicates.or(newArrayList(
                Predicates.instanceOf(RelatedDealsNotification.class)));
    }

    private static final int SHOWN_ITEMS_COUNT = 3;

    /**
     * Renders the icon on the first call and returns the cached bitmap after that. Resources are
     * read through context3.
     */
    public final Bitmap getLargeIcon() {
        if (largeIcon == null) {
            Drawable lightbulb = ViewUtils.loadSizedDrawable(context3, R.drawable.ic_material_lightbulb_inverse,
                    R.dimen.notification_large_icon_size);

            // The bitmap matches the intrinsic size of the drawable that loadSizedDrawable loaded
            // at the notification_large_icon_size dimension.
            Bitmap tmp = Bitmap.createBitmap(
                    lightbulb.getIntrinsicWidth(),
                    lightbulb.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tmp);
            lightbulb.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            // The lightbulb is drawn over a filled circle.
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(context3.getResources().getColor(R.color.notification_large_icon_background));
            backgroundPaint.setAntiAlias(true);
            // Integer division centres the circle and sets its radius to half the width. For
            // example, a 64x64 bitmap gives a centre at (32, 32) and a radius of 32. For a
            // non-square bitmap the radius still follows the width.
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2, backgroundPaint);
            // Drawing the lightbulb after the circle puts it on top.
            lightbulb.draw(canvas);
            largeIcon = tmp;
        }
        return largeIcon;
    }

    public EmailSentimentNotifier(Context context,
                                  UnseenNotifications eventSource,
                                  SyncTracer syncTracer,
                                  GatheringReporter eventsProvider,
                                  MentionResolver mentionResolver,
                                  NotificationManager notificationManager) {
        super(context, eventSource, syncTracer, eventsProvider, mentionResolver, notificationManager);
    }
}
