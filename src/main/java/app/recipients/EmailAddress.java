package app.recipients;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.Patterns;

import java.util.ArrayList;

/**
 * One email address taken from recipient text, with the display name written beside it.
 */
public final class EmailAddress {
    public final String address;
    public final String name;

    public EmailAddress(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /**
     * Splits RFC 822 recipient text and returns the well-formed addresses in it, in order; an
     * empty array when there is none.
     */
    public static EmailAddress[] parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return new EmailAddress[0];
        }
        ArrayList<EmailAddress> addresses = new ArrayList<>();
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(text)) {
            String address = token.getAddress();
            if (!TextUtils.isEmpty(address) && Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                addresses.add(new EmailAddress(address, token.getName()));
            }
        }
        return addresses.toArray(new EmailAddress[0]);
    }
}
