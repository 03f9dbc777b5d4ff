/*
 * Builds the pieces of a call notification. buildCallNotification fills a
 * ChannelNotificationBuilder with the icons and the ongoing flag. It sets the caller's phone
 * number as the title and, as text, a participant value read through the content resolver or an
 * unknown-number label. createContentIntent makes the PendingIntent that opens a given activity,
 * and CallNotificationMapper calls both, then adds the actions and timing for each notification
 * kind.
 */
package app.tortenix;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.voice2.Callable;

import java.util.Collections;

import app.voice.CallState;

import app.notifications6.SoundMode;

import cursors.SafeCursor;

import cursors.SortOrder;

public final class CallNotificationFactory {

    public final Context context;
    public final ResolverContext resolverContext;

    public CallNotificationFactory(final Context context, final ResolverContext resolverContext) {
        this.context = context;
        this.resolverContext = resolverContext;
    }

    public final ChannelNotificationBuilder buildCallNotification(final CallState call, final SoundMode soundMode) {
        final Callable callable = call.callable;
        // With no callable the title ends up null, and so does the participant URI below.
        final String phoneNumber = callable == null ? null : callable.getPhoneNumber();

        final ChannelNotificationBuilder builder =
                new ChannelNotificationBuilder(this.context, soundMode);
        final Bitmap largeIcon = ViewUtils.drawableToBitmap(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.call_notification_icon));
        builder.builder.setLargeIcon(largeIcon);

        builder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        builder.setOngoing();

        final Uri participantUri;
        if (callable == null) {
            participantUri = null;
        } else {
            participantUri = callable.getParticipantUri();
        }
        // Text used as is when there is no participant URI, and passed along with the query column
        // when there is one.
        final String contactName = this.resolverContext.context.getString(R.string.unknown_number);
        final String contactTitle;
        if (participantUri != null) {
            final String type = this.resolverContext.resolver.getType(participantUri);

            // The URI's MIME type picks the single column to read: leads use header and contacts
            // use name. Any other type throws IllegalArgumentException, so only these two provider
            // item types are accepted.
            switch (type) {
                case "vnd.android.cursor.item/vnd.pipejump.leads":
                    contactTitle = "header";
                    break;
                case "vnd.android.cursor.item/vnd.pipejump.contacts":
                    contactTitle = "name";
                    break;
                default:
                    throw new IllegalArgumentException("invalid participantUri: " + participantUri);
            }

            // No conditions are added to the SelectionBuilder, and the projection holds only the
            // chosen column.
            final SelectionBuilder sb = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, new String[]{contactTitle});
            final Cursor cursor;
            try {
                cursor = new QueryExecutor(1, this.resolverContext.resolver).query(participantUri, projection.build(),
                        sb.getSelection(), sb.getSelectionArgs(), null);
            } catch (Exception e) {
                // The query can throw RemoteException without declaring it.
                if (e instanceof RemoteException) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                throw (RuntimeException) e;
            }

            final SafeCursor safeCursor = new SafeCursor(cursor);

            // The column read through SafeCursor, with the unknown-number label as second
            // argument, becomes the content text.
            builder.setContentText(safeCursor.getFirst(new SortOrder(contactTitle, 0), contactName));
        } else {
            builder.setContentText(contactName);
        }

        builder.setContentTitle(phoneNumber);

        return builder;
    }

    public final PendingIntent createContentIntent(Class<? extends Activity> activityClass) {

        final Intent intent = new Intent(this.context, activityClass);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls for the same activity class
        // yield the same PendingIntent, updated in place. FLAG_IMMUTABLE stops other apps from
        // altering it. NEW_TASK lets the activity start from a non-activity context, and
        // SINGLE_TOP reuses an instance already on top.
        final PendingIntent pending = PendingIntent.getActivity(this.context, 0,
                intent.setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pending;
    }
}
