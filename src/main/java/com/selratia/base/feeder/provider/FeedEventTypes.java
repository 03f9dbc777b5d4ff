/*
 * Works out which activity types a feed query should return from the URI being queried. A
 * one-segment URI whose type is the feed directory gets every type except messages, emails and
 * chat. Any other URI must have more than two path segments. Its type is taken from the URI cut
 * down to two segments and must be a deal, lead or contact item. The communication_feed flag then
 * picks either the calls, emails and messages set or the full activity set for that kind of
 * record.
 */
package com.selratia.base.feeder.provider;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import checks.Preconditions;

import app.filtering.loaders.FilterPredicate;

import java.util.EnumSet;

import app.content.sources.ActivityType;

public final class FeedEventTypes {
    public static final FilterPredicate localFilter = new FilterPredicate(8);
    public static final FilterPredicate remoteFilter = new FilterPredicate(9);

    public static EnumSet<ActivityType> feedTypesFor(ContentResolver contentResolver, Uri uri) {
        EnumSet<ActivityType> feedTypes;

        // Both conditions must hold. A one-segment URI of another type falls through to the else
        // branch, where checkArgument rejects it because it has only one segment.
        if (uri.getPathSegments().size() == 1 && "vnd.android.cursor.dir/vnd.pipejump.feed".equals(contentResolver.getType(uri))) {
            // complementOf keeps every ActivityType constant except the eight listed, so constants
            // added to the enum later are included automatically.
            return EnumSet.complementOf(EnumSet.of(
                    ActivityType.INCOMING_MESSAGE_FROM_CONTACT,
                    ActivityType.INCOMING_MESSAGE_FROM_LEAD,
                    ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION,
                    ActivityType.OUTGOING_MESSAGE_TO_CONTACT,
                    ActivityType.OUTGOING_MESSAGE_TO_LEAD, ActivityType.INCOMING_EMAIL, ActivityType.OUTGOING_EMAIL, ActivityType.CHAT));
        } else {
            // For example, a URI with three segments passes here, while one with two throws
            // IllegalArgumentException before any type lookup.
            Preconditions.checkArgument(uri.getPathSegments().size() > 2);
            Uri dirUri = UriQueryUtils.truncatePath(2, uri);
            // The type comes from the URI shortened by UriQueryUtils.truncatePath to two segments,
            // so it describes the record rather than its feed.
            String type = contentResolver.getType(dirUri);
            Uri feedUri = ProviderContract.Feed.URI;
            // A missing communication_feed parameter counts as false and selects the full activity
            // sets.
            if (uri.getBooleanQueryParameter("communication_feed", false)) {
                switch (type) {
                    case "vnd.android.cursor.item/vnd.pipejump.deals":
                        // A deal's communication feed covers calls, emails, and messages with both
                        // contacts and leads.
                        feedTypes = (EnumSet.of(ActivityType.CALL_MADE, ActivityType.CALL_RECEIVED,
                                ActivityType.INCOMING_EMAIL, ActivityType.OUTGOING_EMAIL,
                                ActivityType.INCOMING_MESSAGE_FROM_CONTACT, ActivityType.OUTGOING_MESSAGE_TO_CONTACT,
                                ActivityType.INCOMING_MESSAGE_FROM_LEAD, ActivityType.OUTGOING_MESSAGE_TO_LEAD));
                        break;
                    // A lead's communication feed has only lead messages, with no contact
                    // messages.
                    case "vnd.android.cursor.item/vnd.pipejump.leads":
                        feedTypes = (EnumSet.of(ActivityType.CALL_MADE, ActivityType.CALL_RECEIVED,
                                ActivityType.INCOMING_EMAIL, ActivityType.OUTGOING_EMAIL,
                                ActivityType.INCOMING_MESSAGE_FROM_LEAD, ActivityType.OUTGOING_MESSAGE_TO_LEAD));
                        break;
                    // A contact's communication feed has only contact messages, with no lead
                    // messages.
                    case "vnd.android.cursor.item/vnd.pipejump.contacts":
                        feedTypes = (EnumSet.of(ActivityType.CALL_MADE, ActivityType.CALL_RECEIVED,
                                ActivityType.INCOMING_EMAIL, ActivityType.OUTGOING_EMAIL,
                                ActivityType.INCOMING_MESSAGE_FROM_CONTACT, ActivityType.OUTGOING_MESSAGE_TO_CONTACT));
                        break;
                    default:
                        // Any type other than the three item types is rejected, and the value is
                        // included in the message.
                        throw new IllegalArgumentException("invalid item type:" + type);
                }
            } else {
                switch (type) {
                    case "vnd.android.cursor.item/vnd.pipejump.deals":
                        // A deal's full feed also pulls in contact notes and contact visit logs,
                        // along with chat.
                        feedTypes = (EnumSet.of(ActivityType.DEAL_CREATED,
                                ActivityType.NOTE_CREATED_FOR_DEAL, ActivityType.NOTE_CREATED_FOR_CONTACT,
                                ActivityType.TASK_COMPLETED_FOR_DEAL, ActivityType.DOCUMENT_ADDED_FOR_DEAL,
                                ActivityType.DEAL_STAGE_CHANGED, ActivityType.DEAL_STAGE_CHANGED_WITH_LOSS_REASON, ActivityType.DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON,
                                ActivityType.CALL_MADE, ActivityType.CALL_RECEIVED,
                                ActivityType.INCOMING_EMAIL, ActivityType.OUTGOING_EMAIL,
                                ActivityType.OTHERS_APPOINTMENT_CREATED, ActivityType.OTHERS_APPOINTMENT_TOOK_PLACE,
                                ActivityType.MY_APPOINTMENT_CREATED, ActivityType.MY_APPOINTMENT_TOOK_PLACE,
                                ActivityType.INCOMING_MESSAGE_FROM_CONTACT, ActivityType.OUTGOING_MESSAGE_TO_CONTACT,
                                ActivityType.INCOMING_MESSAGE_FROM_LEAD, ActivityType.OUTGOING_MESSAGE_TO_LEAD,
                                ActivityType.PARTICIPATION_ON_DEAL,
                                ActivityType.DEAL_VISIT_LOG, ActivityType.CONTACT_VISIT_LOG,
                                ActivityType.CHAT));
                        break;
                    case "vnd.android.cursor.item/vnd.pipejump.leads":
                        // A lead's full feed includes the local variants of the lead status
                        // changes next to the synced ones.
                        feedTypes = (EnumSet.of(ActivityType.LEAD_CREATED,
                                ActivityType.NOTE_CREATED_FOR_LEAD,
                                ActivityType.CALL_MADE, ActivityType.CALL_RECEIVED,
                                ActivityType.TASK_COMPLETED_FOR_LEAD,
                                ActivityType.DOCUMENT_ADDED_FOR_LEAD, ActivityType.INCOMING_EMAIL,
                                ActivityType.OUTGOING_EMAIL,
                                ActivityType.LEAD_STATUS_CHANGED, ActivityType.LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON,
                                ActivityType.LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON_LOCAL, ActivityType.LEAD_STATUS_CHANGED_LOCAL,
                                ActivityType.OTHERS_APPOINTMENT_CREATED, ActivityType.OTHERS_APPOINTMENT_TOOK_PLACE,
                                ActivityType.MY_APPOINTMENT_CREATED, ActivityType.MY_APPOINTMENT_TOOK_PLACE,
                                ActivityType.INCOMING_MESSAGE_FROM_LEAD, ActivityType.OUTGOING_MESSAGE_TO_LEAD,
                                ActivityType.PARTICIPATION_ON_LEAD,
                                ActivityType.LEAD_VISIT_LOG,
                                ActivityType.CHAT));
                        break;
                    case "vnd.android.cursor.item/vnd.pipejump.contacts":
                        // A contact's full feed also includes deal creation, deal notes, completed
                        // deal tasks and deal visit logs.
                        feedTypes = (EnumSet.of(ActivityType.CONTACT_CREATED,
                                ActivityType.DEAL_CREATED,
                                ActivityType.NOTE_CREATED_FOR_CONTACT, ActivityType.NOTE_CREATED_FOR_DEAL,
                                ActivityType.CALL_MADE, ActivityType.CALL_RECEIVED,
                                ActivityType.TASK_COMPLETED_FOR_CONTACT, ActivityType.TASK_COMPLETED_FOR_DEAL,
                                ActivityType.DOCUMENT_ADDED_FOR_CONTACT, ActivityType.INCOMING_EMAIL,
                                ActivityType.OUTGOING_EMAIL,
                                ActivityType.OTHERS_APPOINTMENT_CREATED, ActivityType.OTHERS_APPOINTMENT_TOOK_PLACE,
                                ActivityType.MY_APPOINTMENT_CREATED, ActivityType.MY_APPOINTMENT_TOOK_PLACE,
                                ActivityType.INCOMING_MESSAGE_FROM_CONTACT, ActivityType.OUTGOING_MESSAGE_TO_CONTACT,
                                ActivityType.PARTICIPATION_ON_CONTACT,
                                ActivityType.CONTACT_VISIT_LOG, ActivityType.DEAL_VISIT_LOG,
                                ActivityType.CHAT));
                        break;
                    default:
                        throw new IllegalArgumentException("invalid item type:" + type);
                }
            }
        }
        // Each call builds and returns a new mutable EnumSet, so callers can change it without
        // affecting other callers.
        return feedTypes;
    }
}
