/*
 * Lists the push message types that count as voice messages: a call and a cancel.
 */
package app.voice;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class IncomingCallTypes {

    public static final List<String> MESSAGE_TYPES = CollectionsKt.listOf(new String[]{"twilio.voice.call", "twilio.voice.cancel"});
}
