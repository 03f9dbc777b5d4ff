package app.voice;

import java.util.List;

public final class IncomingCallTypes {

    /**
     * Only these two message types are accepted as call invites.
     */
    public static final List<String> MESSAGE_TYPES = su.l_2.l(new String[]{"twilio.voice.call", "twilio.voice.cancel"});
}
