/*
 * Turns a JSON array of ticket audit events into a list of concrete AuditEvent subclasses, picking
 * each element's class from its "type" member. deserialize walks the array, skips elements that
 * are not objects and hands each object to createAuditEventFromJson. That method lower-cases the
 * type in place, resolves it through AuditEventType.get, picks a class in a switch and leaves the
 * field mapping to the Gson context. Events whose type does not resolve or is not listed in the
 * switch are dropped, so the list can be shorter than the input but holds no nulls.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.audits.Comment;
import com.zendesk.api2.model.audits.types.CcAuditEvent;
import com.zendesk.api2.model.audits.types.ChannelBackAuditEvent;
import com.zendesk.api2.model.audits.types.ChatEndedEvent;
import com.zendesk.api2.model.audits.types.CommentPrivacyChangeAuditEvent;
import com.zendesk.api2.model.audits.types.ExternalAuditEvent;
import com.zendesk.api2.model.audits.types.FacebookAuditEvent;
import com.zendesk.api2.model.audits.types.FacebookCommentAuditEvent;
import com.zendesk.api2.model.audits.types.LogMeInTranscriptionAuditEvent;
import com.zendesk.api2.model.audits.types.NotificationAuditEvent;
import com.zendesk.api2.model.audits.types.PushAuditEvent;
import com.zendesk.api2.model.audits.types.SatisfactionRatingAuditEvent;
import com.zendesk.api2.model.audits.types.SmsAuditEvent;
import com.zendesk.api2.model.audits.types.TicketChangeAuditEvent;
import com.zendesk.api2.model.audits.types.TicketCreationAuditEvent;
import com.zendesk.api2.model.audits.types.TicketErrorAuditEvent;
import com.zendesk.api2.model.audits.types.TicketSharingAuditEvent;
import com.zendesk.api2.model.audits.types.TweetAuditEvent;
import com.zendesk.api2.model.audits.types.VoiceCommentAuditEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AuditEventDeserializer implements JsonDeserializer<List<AuditEvent>> {

    /**
     * Name of the member that selects the event class; it is also rewritten in place with its
     * lower-cased value.
     */
    private static final String AUDIT_EVENT_TYPE = "type";

    @Override
    public List<AuditEvent> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<AuditEvent> events = new ArrayList<>();
        // Throws IllegalStateException when the element is not a JSON array, failing the whole
        // read.
        JsonArray jsonEvents = json.getAsJsonArray();

        for (JsonElement jsonEvent : jsonEvents) {
            // Nulls, primitives and nested arrays inside the array are skipped without error.
            if (jsonEvent instanceof JsonObject) {
                AuditEvent event =
                        createAuditEventFromJson(jsonEvent.getAsJsonObject(), context);

                // A null here means the type was not recognised, so the event is left out rather
                // than added as a null entry.
                if (event != null) {
                    events.add(event);
                }
            }
        }
        return events;
    }

    private AuditEvent createAuditEventFromJson(JsonObject jsonEvent, JsonDeserializationContext context) {
        Class eventClass = null;

        // change event type to lower case
        String type = jsonEvent.get(AUDIT_EVENT_TYPE).getAsString().toLowerCase(Locale.US);
        // Writes the normalised value back into the object, changing the caller's JSON tree, so
        // whatever the chosen class reads from "type" is the lower-cased text.
        jsonEvent.addProperty(AUDIT_EVENT_TYPE, type);
        // A null result is allowed and leaves eventClass null, so the event is dropped.
        final AuditEventType auditEventType = AuditEventType.get(type);

        if (auditEventType != null) {
            switch (auditEventType) {
                case COMMENT:
                    // This Comment is the audits model class, not the ticket Comment that
                    // CommentDeserializer is registered for, so that deserializer does not take
                    // part here.
                    eventClass = Comment.class;
                    break;
                case ERROR:
                    eventClass = TicketErrorAuditEvent.class;
                    break;
                case CREATE:
                    // Create and change events have their own deserializers registered in
                    // GsonBuilder, so when this runs inside that Gson, context.deserialize routes
                    // them there.
                    eventClass = TicketCreationAuditEvent.class;
                    break;
                case NOTIFICATION:
                    eventClass = NotificationAuditEvent.class;
                    break;
                case EXTERNAL:
                    eventClass = ExternalAuditEvent.class;
                    break;
                case VOICE:
                    eventClass = VoiceCommentAuditEvent.class;
                    break;
                case FACEBOOK_EVENT:
                    eventClass = FacebookAuditEvent.class;
                    break;
                case FACEBOOK_COMMENT:
                    eventClass = FacebookCommentAuditEvent.class;
                    break;
                case LOG_ME_IN_TRANSCRIPTION_EVENT:
                    eventClass = LogMeInTranscriptionAuditEvent.class;
                    break;
                case CCS:
                    eventClass = CcAuditEvent.class;
                    break;
                case CHANGE:
                    eventClass = TicketChangeAuditEvent.class;
                    break;
                case TWEET:
                    eventClass = TweetAuditEvent.class;
                    break;
                case SAT_RATING:
                    eventClass = SatisfactionRatingAuditEvent.class;
                    break;
                case SMS:
                    eventClass = SmsAuditEvent.class;
                    break;
                case TICKET_SHARE:
                    eventClass = TicketSharingAuditEvent.class;
                    break;
                case PRIVACY_CHANGE:
                    eventClass = CommentPrivacyChangeAuditEvent.class;
                    break;
                case PUSH:
                    eventClass = PushAuditEvent.class;
                    break;
                case CHANNEL_BACK:
                    eventClass = ChannelBackAuditEvent.class;
                    break;
                case CHAT_ENDED:
                    eventClass = ChatEndedEvent.class;
                    break;
                // AuditEventType constants not listed above leave eventClass null, so those events
                // are dropped too.
                default:
                    break;
            }
        }

        if (eventClass != null) {
            // The raw Class means the result is an unchecked conversion to AuditEvent; each class
            // listed above is one of the imported audit event types.
            return context.deserialize(jsonEvent, eventClass);
        } else {
            return null;
        }
    }


}
