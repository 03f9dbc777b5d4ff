/*
 * Three notification kinds, each with a notification id, a plural title resource, one shared icon
 * and the activity types it covers. buildIntent and memberFilter delegate to DispatchAdapter
 * functions set per constant or per call. isDeprecatedFeedNotification checks an activity type
 * against a fixed deprecated set that belongs to no constant.
 */
package app.notifications3;

import app.content.sources.ActivityType;

import android.content.Context;
import android.content.Intent;

import com.selratia.base.R;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.google.common.collect.Collections2;

import app.database2.DispatchAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Collection;

public enum NotificationType {
    // Intent builders are selected by index inside DispatchAdapter.
    TEXT_MESSAGES(new DispatchAdapter(22), 1600, R.plurals.new_messages, ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION),
    /**
     * Email notifications use id 1401 and failed sends use 1402, alongside 1600 for text messages,
     * so each constant has a distinct id.
     */
    EMAILS(new DispatchAdapter(23), 1401, R.plurals.new_messages, ActivityType.INCOMING_EMAIL),
    EMAILS_SENDING_FAILED(new DispatchAdapter(24), 1402, R.plurals.sending_messages_failed, ActivityType.OUTGOING_EMAIL);
    
    /**
     * Read only by isDeprecatedFeedNotification in this enum.
     */
    @Deprecated
    private static final ImmutableSet<ActivityType> DEPRECATED_FEED_NOTIFICATIONS = ImmutableSet.<ActivityType>builder().add(new ActivityType[]{ActivityType.CONTACT_CREATED, ActivityType.DEAL_CREATED, ActivityType.NOTE_CREATED_FOR_CONTACT, ActivityType.NOTE_CREATED_FOR_LEAD, ActivityType.NOTE_CREATED_FOR_DEAL, ActivityType.LEAD_CREATED, ActivityType.LEAD_STATUS_CHANGED, ActivityType.CALL_RECEIVED, ActivityType.CALL_MADE, ActivityType.TASK_COMPLETED_FOR_CONTACT, ActivityType.TASK_COMPLETED_FOR_DEAL, ActivityType.TASK_COMPLETED_FOR_LEAD, ActivityType.DOCUMENT_ADDED_FOR_CONTACT, ActivityType.DOCUMENT_ADDED_FOR_DEAL, ActivityType.DOCUMENT_ADDED_FOR_LEAD, ActivityType.ACCOUNT_ADDED, ActivityType.DEAL_STAGE_CHANGED, ActivityType.TASK_COMPLETED_FLOATING}).build();
    private final Function<Context, Intent> mIntentBuilder;
    private final int mIconId;
    private final int mId;
    private final Set<ActivityType> mMembers;
    private final int mTitleId;

    /**
     * Copies the varargs into a fresh set sized to their count, so a type passed twice becomes a
     * single member.
     */
    NotificationType(Function intentBuilder, int id, int titleId, ActivityType... activityTypes) {
        this.mIntentBuilder = intentBuilder;
        int length = activityTypes.length;
        HashSet members = Sets.newHashSetWithExpectedSize(length);
        Collections.addAll(members, activityTypes);
        this.mMembers = members;
        this.mId = id;
        this.mTitleId = titleId;
        // The same icon is assigned to every constant, whatever its type.
        this.mIconId = R.drawable.ic_material_sell_logo_white;
    }

    public static boolean isDeprecatedFeedNotification(ActivityType activityType) {
        return DEPRECATED_FEED_NOTIFICATIONS.contains(activityType);
    }

    public final Intent buildIntent(Context context) {
        return this.mIntentBuilder.apply(context);
    }

    /**
     * The count both picks the plural form and fills the format argument, so a count of 3 selects
     * the form for three and prints 3.
     */
    public final String formatTitle(Context context, int count) {
        return context.getResources().getQuantityString(this.mTitleId, count, Integer.valueOf(count));
    }

    public final int getIconId() {
        return this.mIconId;
    }

    public final int getId() {
        return this.mId;
    }

    /**
     * Returns the set built in the constructor itself, not a copy.
     */
    public final Set<ActivityType> getMembers() {
        return this.mMembers;
    }

    /**
     * Guava's transform returns a live view that applies the adapter to each member as it is read,
     * rather than a copied collection.
     */
    public final Collection<ActivityType> memberFilter() {
        return Collections2.transform(this.mMembers, new DispatchAdapter(25));
    }
}
