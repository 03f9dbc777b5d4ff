/*
 * Builds the text that quotes an earlier email inside a new one. ForwardQuoteBuilder assembles a
 * forward header from the message's date, subject and From, To and CC lists, using formatDate and
 * appendRecipients, with line breaks and escaping chosen by an HTML flag. wrapQuotedText
 * separately reflows a body so lines break at spaces near WRAP_LENGTH and prefixes every line with
 * '>'. formatAddress renders one recipient as a name with bracketed address, or the address alone.
 */
package com.selratia.base.ui.emails;

import android.content.Context;
import android.text.TextUtils;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.Locale;

import app.email.RecipientType;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class EmailQuotes {

    /**
     * Lines are broken only at spaces, so a single word longer than this stays on one line.
     */
    private static final int WRAP_LENGTH = 72;

    /**
     * Holds the message a quote is built from, for subclasses to read.
     */
    public abstract static class QuoteSource {
        public final EmailWithRecipients message;

        public QuoteSource(EmailWithRecipients message) {
            this.message = message;
        }
    }

    public static final class ForwardQuoteBuilder extends QuoteSource {

        public ForwardQuoteBuilder(EmailWithRecipients message) {
            super(message);
        }

        /**
         * Output starts with a line break, then the header text, a date line, From, Subject, To
         * and CC lines; a recipient line whose type has no entries is left out entirely.
         */
        public final String buildForwardHeader(Context context, boolean isHtml) {
            String lineBreak = isHtml ? "<br>" : "\n";
            StringBuilder quotedMessage = new StringBuilder(lineBreak);
            quotedMessage.append(context.getString(R.string.email_quote_header_forward)).append(lineBreak)
                    .append(context.getString(R.string.email_quote_date)).append(" ")
                    .append(formatDate(message.getDate())).append(lineBreak)
                    .append(appendRecipients(context.getString(R.string.email_quote_from),
                            message.recipientsByKind, RecipientType.FROM, isHtml));

            // A null or empty subject is replaced by the empty-subject string resource.
            String subject = !TextUtils.isEmpty(message.message.getSubject())
                    ? message.message.getSubject()
                    : context.getString(R.string.email_details_empty_subject);

            // Only the subject is escaped here, and only in HTML mode; the resource labels are
            // appended as they are.
            quotedMessage.append(context.getString(R.string.email_quote_subject))
                         .append(" ").append(isHtml ? TextUtils.htmlEncode(subject) : subject).append(lineBreak);

            quotedMessage.append(appendRecipients(context.getString(R.string.email_quote_to),
                            message.recipientsByKind, RecipientType.TO, isHtml));

            return quotedMessage.append(appendRecipients(context.getString(R.string.email_quote_cc),
                    message.recipientsByKind, RecipientType.CC, isHtml)).toString();
        }


    }

    public static String formatDate(final long dateMillis) {
        // DateTime(long) uses the JVM default time zone, so the same millis can print differently
        // on another device.
        DateTime dateTime = new DateTime(dateMillis);
        // Prints abbreviated weekday and month, an unpadded day, a four-digit year, a two-digit
        // 12-hour hour, minutes and an AM/PM marker, with US names whatever the device locale.
        return DateTimeFormat.forPattern("EEE, MMM d, yyyy hh:mm aa")
                                                                .withLocale(Locale.US)
                                                                .print(dateTime);
    }

    public static String appendRecipients(String header,
                                          ImmutableListMultimap<RecipientType, EmailWithRecipients.Recipient> recipients,
                                          RecipientType recipientType, boolean isHtml) {
        StringBuilder valueBuilder = new StringBuilder();
        // A type with no recipients yields the empty string, so callers can append the result
        // unconditionally.
        if (recipients.containsKey(recipientType)) {
            ImmutableList<EmailWithRecipients.Recipient> filteredRecipients = recipients.get(recipientType);
            String lineBreak = isHtml ?  "<br>" : "\n";
            valueBuilder.append(header).append(" ");
            // Each recipient is mapped through a BooleanMappingFunction built with isHtml, and the
            // results are joined with ", " in the multimap's order.
            valueBuilder.append(com.google.common.base.Joiner.on(", ")
                                      .join(com.google.common.collect.Collections2.transform(filteredRecipients,
                                                 new BooleanMappingFunction(isHtml))));
            valueBuilder.append(lineBreak);
        }
        return valueBuilder.toString();
    }

    /**
     * Uses the email field as the address. A name N with email E gives "N <E>", or "N &lt;E&gt;"
     * with both parts escaped in HTML mode; a null name or one equal to E yields E alone. A null
     * recipient returns null.
     */
    public static String formatAddress(EmailWithRecipients.Recipient recipient, boolean isHtml) {
        if (recipient == null) {
            return null;
        }
        String name = recipient.name;
        String address = recipient.email;
        String addressString;
        if (name != null && !name.equals(address)) {
            if (isHtml) {
                name = TextUtils.htmlEncode(name);
                address = address == null ? null : TextUtils.htmlEncode(address);
            }
            addressString = new StringBuilder(name)
                    .append(" ")
                    .append(isHtml ? "&lt;" : "<")
                    .append(address)
                    .append(isHtml ? "&gt;" : ">").toString();
        } else {
            addressString = isHtml && address != null ? TextUtils.htmlEncode(address) : address;
        }
        return addressString;
    }

    // Hard-wraps every line at WRAP_LENGTH columns and prefixes each resulting line with '>'.
    public static String wrapQuotedText(String contentHtml) {
        StringBuilder wrappedString = new StringBuilder();

        // Splits on LF or CRLF; String.split drops trailing empty lines, and a null argument
        // throws.
        String[] linesFromContent = contentHtml.split("(?:\\r?\\n)");

        for (String line : linesFromContent) {

            final String largeText =  line;

            if (largeText == null) {
                line = null;
            } else {
                int len = largeText.length();
                StringBuilder sb = new StringBuilder(len + 32);
                int start = 0;

                // Runs only while more than WRAP_LENGTH characters remain, so a short remainder is
                // appended whole after the loop.
                while (len - start > WRAP_LENGTH) {
                    // A space at the current break point is skipped one character per pass, so
                    // wrapped lines do not start with it.
                    if (largeText.charAt(start) == ' ') {
                        start++;
                    } else {
                        int max = start + WRAP_LENGTH;
                        // Prefers the last space at or before start plus 72. For an 80-character
                        // line with its only space at index 50, characters 0 to 49 are emitted
                        // with a newline, start becomes 51, and the 29 left fit.
                        int length = largeText.lastIndexOf(' ', max);
                        if (length >= start) {
                            sb.append(largeText.substring(start, length));
                            sb.append("\n");
                            start = length + 1;
                        } else {
                            // With no space within reach, the break moves to the first space after
                            // the limit, keeping an overlong word intact.
                            length = largeText.indexOf(' ', max);
                            if (length >= 0) {
                                sb.append(largeText.substring(start, length));
                                sb.append("\n");
                                start = length + 1;
                            } else {
                                // No space remains at all: the rest is emitted as is, and start
                                // equal to len ends the loop.
                                sb.append(largeText.substring(start));
                                start = len;
                            }
                        }
                    }
                }

                sb.append(largeText.substring(start));
                line = sb.toString();
            }
            wrappedString.append(line);
            wrappedString.append("\n");
        }

        // In multiline mode ^ matches at every line start, including lines made by wrapping, so
        // each gets '>'; Java does not match after the final newline, so no lone '>' is added.
        return wrappedString.toString().replaceAll("(?m)^", ">");
    }
}
