/*
 * Builds the one-line description shown on a card for a last-communication attribute. The
 * direction and medium of the input pick one of six text resources. Each resource gets the
 * communication time, formatted by a relative time-ago formatter made once in the constructor, and
 * the first participant's name. A single participant uses a plain string, while any other count
 * uses a plural resource that also receives the number of further participants. As a Kotlin
 * Function1, its single entry point is invoke, which takes the attribute data and returns the
 * text.
 */
package app.cards.attributes;

import android.content.res.Resources;

import app.filters.CommunicationMedium;
import app.filters.FilterAttribute;
import app.filters.LastCommunicationAttributeData;
import app.filters.MessageDirection;

import com.selratia.base.R;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.timeformat.FormatterFactory;
import app.timeformat.RuleBasedInstantFormatter;

public final class ActivityCardDescriber implements Function1 {
    public final RuleBasedInstantFormatter participantFormatter;
    public final Resources resources;

    public ActivityCardDescriber(Resources resources) {
        this.resources = resources;
        // One formatter per describer, reused by every invoke, so each call formats times by the
        // same rules against the given Resources.
        this.participantFormatter = FormatterFactory.timeAgo();
    }

    @Override
    public final Object invoke(Object obj) {
        String quantityString;
        FilterAttribute.Visitable value = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(value, "data");
        // Only last-communication data is accepted; any other attribute type fails with
        // IllegalArgumentException before anything is read.
        if (!(value instanceof LastCommunicationAttributeData)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        LastCommunicationAttributeData lastCommunicationAttributeData = (LastCommunicationAttributeData) value;
        List<String> list = lastCommunicationAttributeData.participantsNames;
        // Exactly one participant takes this plain-string branch; zero, two or more participants
        // fall to the plural branch below.
        if (list.size() == 1) {
            Pair pair = new Pair(lastCommunicationAttributeData.direction, lastCommunicationAttributeData.medium);
            MessageDirection incoming = MessageDirection.INCOMING;
            CommunicationMedium communicationMedium = CommunicationMedium.CALL;
            // Kotlin Pair equality compares both components, so the pair is tested against each of
            // the six direction and medium combinations in turn; for example OUTGOING with EMAIL
            // fails the first four tests and matches the fifth. A pair matching none of them, such
            // as one with a null medium, ends in throwableError and an IllegalStateException
            // naming the data.
            int string = pair.equals(new Pair(incoming, communicationMedium)) ? R.string.cards_description_incoming_call : pair.equals(new Pair(MessageDirection.INCOMING, CommunicationMedium.EMAIL)) ? R.string.cards_description_incoming_email : pair.equals(new Pair(MessageDirection.INCOMING, CommunicationMedium.TEXT)) ? R.string.cards_description_incoming_text : pair.equals(new Pair(MessageDirection.OUTGOING, communicationMedium)) ? R.string.cards_description_outgoing_call : pair.equals(new Pair(MessageDirection.OUTGOING, CommunicationMedium.EMAIL)) ? R.string.cards_description_outgoing_email : pair.equals(new Pair(MessageDirection.OUTGOING, CommunicationMedium.TEXT)) ? R.string.cards_description_outgoing_text : throwableError("Unsupported combination in " + lastCommunicationAttributeData);
            String format = this.participantFormatter.format(lastCommunicationAttributeData.dateTime.toInstant(), this.resources);
            Object participantName = CollectionsKt.first(list);
            // The format arguments are the relative time first and the name second, so each of the
            // six strings must take them in that order.
            quantityString = this.resources.getString(string, format, participantName);
        } else {
            Pair pair2 = new Pair(lastCommunicationAttributeData.direction, lastCommunicationAttributeData.medium);
            MessageDirection incoming2 = MessageDirection.INCOMING;
            CommunicationMedium communicationMedium2 = CommunicationMedium.CALL;
            int quantityString2 = pair2.equals(new Pair(incoming2, communicationMedium2)) ? R.plurals.cards_description_incoming_call_multiple_participants : pair2.equals(new Pair(MessageDirection.INCOMING, CommunicationMedium.EMAIL)) ? R.plurals.cards_description_incoming_email_multiple_participants : pair2.equals(new Pair(MessageDirection.INCOMING, CommunicationMedium.TEXT)) ? R.plurals.cards_description_incoming_text_multiple_participants : pair2.equals(new Pair(MessageDirection.OUTGOING, communicationMedium2)) ? R.plurals.cards_description_outgoing_call_multiple_participants : pair2.equals(new Pair(MessageDirection.OUTGOING, CommunicationMedium.EMAIL)) ? R.plurals.cards_description_outgoing_email_multiple_participants : pair2.equals(new Pair(MessageDirection.OUTGOING, CommunicationMedium.TEXT)) ? R.plurals.cards_description_outgoing_text_multiple_participants : throwableError("Unsupported combination in " + lastCommunicationAttributeData);
            // The number passed to the text, size minus one, also chooses the plural form, so 4
            // participants shows the first name plus 3 others.
            int size = list.size();
            String format2 = this.participantFormatter.format(lastCommunicationAttributeData.dateTime.toInstant(), this.resources);
            // An empty list gets an empty name here instead of the NoSuchElementException that
            // first would throw on it.
            Object participantName2 = list.isEmpty() ? "" : CollectionsKt.first(list);
            // Arguments are the relative time, the first name and the count of other participants,
            // in that order.
            quantityString = this.resources.getQuantityString(quantityString2, size - 1, format2, participantName2, Integer.valueOf(list.size() - 1));
        }
        // Checks that the resource lookup produced a non-null string before returning it.
        Intrinsics.checkNotNullExpressionValue(quantityString, "with(...)");
        return quantityString;
    }

    // Never returns; typed int so it can end the resource lookup chains.
    private static int throwableError(String str) {
        throw new IllegalStateException(str);
    }
}
