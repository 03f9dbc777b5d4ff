/*
 * Converts one attribute from a record's "smart_attributes" object into a filter value, chosen
 * first by the attribute's name and then by its data type. Two names become touch-date values
 * through parseTouchDate. "days_since_last_communication" combines the last touch with six
 * per-channel times through TouchTimes. Every other name is read under its own key as an integer
 * or a date. Each path emits one value at once, except an unsupported data type, which throws
 * IllegalStateException.
 */
package app.almetec;

import app.filters.DateTimeParameter;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.FilterAttribute;
import app.filters.ListAttributeData;
import app.filters.NoEnrollmentAttributeData;
import app.filters.NumberParameter;
import rx.Observable;
import app.telderen.fetchers.TouchTimes;
import com.selratia.base.telderen.AttributeJson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import org.joda.time.DateTime;
import org.joda.time.Instant;

public final class SmartAttributeParser extends AbstractHybridParser {

    public final AttributeJson attribute;

    public SmartAttributeParser(AttributeJson attribute) {
        this.attribute = attribute;
    }

    /**
     * Builds a ListAttributeData from the date stored at key, which may be null, together with a
     * flag that is true whenever last_touch_at is non-null; the flag does not depend on the key's
     * own date, so the two can differ.
     */
    public static ListAttributeData parseTouchDate(JsonObject smartAttributes, String key) {
        final boolean hasLastTouch = !(JsonExtensionsKt.requireMember(smartAttributes, "last_touch_at") instanceof JsonNull);
        final JsonElement filterValueAsJson = JsonExtensionsKt.requireMember(smartAttributes, key);

        // DateTime.parse uses Joda's ISO parser and keeps the offset found in the string; no UTC
        // zone is forced here.
        final DateTime date = filterValueAsJson instanceof JsonNull ? null : DateTime.parse(filterValueAsJson.getAsString());
        return new ListAttributeData(false, date, hasLastTouch);
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        final JsonObject smartAttributes = JsonExtensionsKt.requireMember(json, "smart_attributes").getAsJsonObject();
        final AttributeJson attribute = this.attribute;
        FilterAttribute.Visitable result;
        final String name = attribute.getName();
        // A switch on a String compares with equals, and a null name would throw
        // NullPointerException.
        switch (name) {
            case "days_awaiting_my_response":
                result = parseTouchDate(smartAttributes, "first_incoming_touch_after_last_outgoing_touch_at");
                break;
            case "days_with_no_reply":
                result = parseTouchDate(smartAttributes, "first_outgoing_touch_after_last_incoming_touch_at");
                break;
            case "days_since_last_communication": {
                // Reads the same "smart_attributes" object that is already held in
                // smartAttributes.
                final JsonObject smartAttributes2 = JsonExtensionsKt.requireMember(json, "smart_attributes").getAsJsonObject();
                final JsonElement lastTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_touch_at");

                final DateTime lastTouchDate = lastTouchJson instanceof JsonNull ? null : DateTime.parse(lastTouchJson.getAsString());
                // A null last_touch_at ends in the placeholder, and the six channel members are
                // read only when a last touch exists.
                if (lastTouchDate != null) {
                    final long lastTouchDateAsMilisUtc = lastTouchDate.getMillis();
                    final JsonElement incomingCallTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_incoming_call_at");
                    // Each channel time is parsed as an Instant and reduced to epoch milliseconds.
                    // It stays null when its JSON is null, so TouchTimes receives null for every
                    // channel with no recorded time.
                    final Long incomingCallTouchDateAsMilisUtc = incomingCallTouchJson instanceof JsonNull ? null : Long.valueOf(Instant.parse(incomingCallTouchJson.getAsString()).getMillis());
                    final JsonElement incomingEmailTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_incoming_email_at");
                    final Long incomingEmailTouchDateAsMilisUtc = incomingEmailTouchJson instanceof JsonNull ? null : Long.valueOf(Instant.parse(incomingEmailTouchJson.getAsString()).getMillis());
                    final JsonElement incomingTextTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_incoming_text_at");
                    final Long incomingTextTouchDateAsMilisUtc = incomingTextTouchJson instanceof JsonNull ? null : Long.valueOf(Instant.parse(incomingTextTouchJson.getAsString()).getMillis());
                    final JsonElement outgoingCallTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_outgoing_call_at");
                    final Long outgoingCallTouchDateAsMilisUtc = outgoingCallTouchJson instanceof JsonNull ? null : Long.valueOf(Instant.parse(outgoingCallTouchJson.getAsString()).getMillis());
                    final JsonElement outgoingEmailTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_outgoing_email_at");
                    final Long outgoingEmailTouchDateAsMilisUtc = outgoingEmailTouchJson instanceof JsonNull ? null : Long.valueOf(Instant.parse(outgoingEmailTouchJson.getAsString()).getMillis());
                    final JsonElement outgoingTextTouchJson = JsonExtensionsKt.requireMember(smartAttributes2, "last_outgoing_text_at");
                    final Long outgoingTextTouchDateAsMilisUtc = outgoingTextTouchJson instanceof JsonNull ? null : Long.valueOf(Instant.parse(outgoingTextTouchJson.getAsString()).getMillis());
                    final TouchTimes touchTimes = new TouchTimes(lastTouchDateAsMilisUtc, incomingCallTouchDateAsMilisUtc, incomingEmailTouchDateAsMilisUtc, incomingTextTouchDateAsMilisUtc, outgoingCallTouchDateAsMilisUtc, outgoingEmailTouchDateAsMilisUtc, outgoingTextTouchDateAsMilisUtc);
                    // TouchTimes gives the medium and direction; it receives the overall last
                    // touch plus all six channel times.
                    result = new DaysSinceLastCommunicationData(false, true, lastTouchDate, touchTimes.getMedium(), touchTimes.getDirection());
                } else {
                    result = NoEnrollmentAttributeData.INSTANCE;
                }
                break;
            }
            default: {
                // For all other attributes, the attribute's own name is the key inside
                // smart_attributes.
                final JsonElement filterValueAsJson = JsonExtensionsKt.requireMember(smartAttributes, attribute.getName());
                switch (attribute.getDataType()) {
                    case INTEGER: {
                        // A JSON null gives a NumberParameter holding null rather than the
                        // placeholder; the DATE case below treats null the same way.
                        final Integer integer = filterValueAsJson instanceof JsonNull ? null : Integer.valueOf(filterValueAsJson.getAsInt());
                        result = new NumberParameter(false, integer);
                        break;
                    }
                    case DATE: {
                        final DateTime dateJson = filterValueAsJson instanceof JsonNull ? null : DateTime.parse(filterValueAsJson.getAsString());
                        result = new DateTimeParameter(dateJson, false);
                        break;
                    }
                    default:
                        // Any data type other than INTEGER and DATE throws, so every attribute
                        // outside the three named cases must have one of those two types.
                        throw new IllegalStateException("Illegal type " + attribute.getDataType() + " for " + attribute.getName());
                }
                break;
            }
        }
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(result));
    }

}
