package mentionparsing;

import android.util.Patterns;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Finds the users a note mentions. A mention is stored in the text as the user's e-mail address,
 * as MentionRenderer draws it.
 */
public final class MentionParser {

    /** The e-mail addresses in the text, in order of first appearance; none for a null text. */
    public static Set<String> parseMentions(String content) {
        Set<String> emails = new LinkedHashSet<>();
        if (content != null) {
            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(content);
            while (matcher.find()) {
                emails.add(matcher.group());
            }
        }
        return emails;
    }

    private MentionParser() {
    }
}
