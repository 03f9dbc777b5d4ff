/*
 * Turns a days-since-last-communication filter attribute into a display sentence. invoke rejects
 * every other attribute kind and picks one of six string resources from the direction and medium
 * pair. It then formats the attribute's time as relative "time ago" text with one shared
 * formatter. That text fills the string's single format argument.
 */
package app.cards.attributes;

import android.content.res.Resources;

import com.selratia.base.R;

import app.filters.DaysSinceLastCommunicationData;
import app.filters.FilterAttribute;
import app.filters.CommunicationMedium;
import app.filters.MessageDirection;
import app.timeformat.FormatterFactory;
import app.timeformat.RuleBasedInstantFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public final class AttributeValueFormatter implements Function1<FilterAttribute.Visitable, String> {

    public final Resources resources;

    /**
     * Created once per instance and reused by every invoke call.
     */
    public final RuleBasedInstantFormatter relativeTimeFormatter = FormatterFactory.timeAgo();

    public AttributeValueFormatter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String invoke(FilterAttribute.Visitable data) {
        // Only DaysSinceLastCommunicationData passes; any other Visitable, and null (instanceof is
        // false for null), throws IllegalArgumentException.
        if (!(data instanceof DaysSinceLastCommunicationData)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        DaysSinceLastCommunicationData value = (DaysSinceLastCommunicationData) data;

        CommunicationMedium medium = value.medium;
        MessageDirection direction = value.direction;
        int resourceId;

        // Pair equality compares both parts, so one equals check covers direction and medium at
        // once; for example (OUTGOING, EMAIL) selects cards_description_my_outgoing_email, while a
        // null part matches no branch and ends in the IllegalStateException.
        Pair<MessageDirection, CommunicationMedium> messageInfoPair = new Pair<>(direction, medium);

        if (messageInfoPair.equals(new Pair<>(MessageDirection.INCOMING, CommunicationMedium.CALL))) {
            resourceId = R.string.cards_description_my_incoming_call;
        } else if (messageInfoPair.equals(new Pair<>(MessageDirection.INCOMING, CommunicationMedium.EMAIL))) {
            resourceId = R.string.cards_description_my_incoming_email;
        } else if (messageInfoPair.equals(new Pair<>(MessageDirection.INCOMING, CommunicationMedium.TEXT))) {
            resourceId = R.string.cards_description_my_incoming_text;
        } else if (messageInfoPair.equals(new Pair<>(MessageDirection.OUTGOING, CommunicationMedium.CALL))) {
            resourceId = R.string.cards_description_my_outgoing_call;
        } else if (messageInfoPair.equals(new Pair<>(MessageDirection.OUTGOING, CommunicationMedium.EMAIL))) {
            resourceId = R.string.cards_description_my_outgoing_email;
        } else if (messageInfoPair.equals(new Pair<>(MessageDirection.OUTGOING, CommunicationMedium.TEXT))) {
            resourceId = R.string.cards_description_my_outgoing_text;
        } else {
            String errorMessage = "Unsupported combination in " + value;
            throw new IllegalStateException(errorMessage);
        }
        // Each selected string must take exactly one placeholder, which receives the relative-time
        // text derived from dateTime.
        Object[] formatArgs = new Object[1];
        formatArgs[0] = relativeTimeFormatter.format(value.dateTime.toInstant(), resources);
        return resources.getString(resourceId, formatArgs);
    }
}
