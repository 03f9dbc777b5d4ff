/*
 * Finds a link that covers a whole piece of text. It collects web URL, e-mail and phone-number
 * matches as TextParts, each with a scheme-prefixed target and start and end offsets. It then
 * sorts them, removes overlaps, and returns the target of a part spanning the entire text, or null
 * if none does. addMatches fills the shared list, formatPhoneLink builds the phone target, and
 * findFirstLink drives the sequence. The phone candidate always spans the whole text, so it is
 * added only when the text normalizes as a number.
 */
package com.selratia.base.util;

import android.util.Patterns;

import app.agenda.SortComparator;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import app.database2.DispatchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkExtractor {

    /**
     * Passed as the handler for web URLs. addMatches only checks whether it is non-null, which
     * switches on the '@' check.
     */
    public static final ValueMapper linkHandler = new ValueMapper(1);

    /**
     * Appends one TextPart per match. The list is shared across calls, so matches from several
     * patterns collect in one list.
     */
    public static void addMatches(ArrayList<TextPart> parts, CharSequence text, Pattern pattern, String[] schemes, ValueMapper valueMapper) {
        boolean hasScheme;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // With a handler given, matches directly preceded by '@' are skipped
            if (valueMapper == null || start == 0 || text.charAt(start - 1) != '@') {
                TextPart textPart = new TextPart();
                String group = matcher.group(0);
                int length = schemes.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        hasScheme = false;
                        break;
                    }
                    String scheme = schemes[index];
                    // Tests each scheme in order as a case-insensitive prefix; the first one that
                    // matches is used.
                    if (group.regionMatches(true, 0, scheme, 0, scheme.length())) {
                        hasScheme = true;
                        if (!group.regionMatches(false, 0, scheme, 0, scheme.length())) {
                            group = new StringBuilder(scheme).append(group.substring(scheme.length())).toString();
                        }
                        break;
                    } else {
                        index++;
                    }
                }
                if (!hasScheme) {
                    group = schemes[0] + group;
                }
                textPart.text = group;
                textPart.start = start;
                textPart.end = end;
                parts.add(textPart);
            }
        }
    }

    /**
     * Keeps only digits, '+' and ';' from the text. If the normalized number has an extension that
     * ends that string and no ';' is present, it inserts ';' before the extension. For example,
     * "+1 555 0100 x12" with extension "12" gives "+15550100;12".
     */
    public static String formatPhoneLink(CharSequence text, PhoneNumberNormalizer.NormalizedNumber normalizedNumber) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (Character.isDigit(charAt) || charAt == '+' || charAt == ';') {
                builder.append(charAt);
            }
        }
        String digits = builder.toString();
        return (normalizedNumber.hasExtension() && digits.endsWith(normalizedNumber.getExtension()) && !digits.contains(";")) ? digits.substring(0, digits.length() - normalizedNumber.getExtension().length()) + ";" + normalizedNumber.getExtension() : digits;
    }

    public static String findFirstLink(CharSequence text) {
        ArrayList<TextPart> parts = new ArrayList<>();
        addMatches(parts, text, Patterns.WEB_URL, new String[]{"http://", "https://", "rtsp://"}, linkHandler);
        addMatches(parts, text, Patterns.EMAIL_ADDRESS, new String[]{"mailto:"}, null);
        try {
            // If normalization throws, the text is not treated as a phone number and no phone part
            // is added.
            PhoneNumberNormalizer.NormalizedNumber normalizedNumber = PhoneNumberNormalizerImpl.INSTANCE.normalize(text.toString());
            TextPart phonePart = new TextPart();
            phonePart.text = "tel:" + formatPhoneLink(text, normalizedNumber);
            phonePart.start = 0;
            phonePart.end = text.length();
            parts.add(phonePart);
        } catch (NumberNormalizationException ignored) {
        }
        // The overlap pass below only compares each part with the one after it, so it depends on
        // this ordering.
        Collections.sort(parts, new SortComparator(8));
        int size = parts.size();
        int current = 0;
        // Drop overlapping parts, keeping the longer one
        while (current < size - 1) {
            TextPart currentPart = parts.get(current);
            int next = current + 1;
            TextPart nextPart = parts.get(next);
            int currentStart = currentPart.start;
            int nextStart = nextPart.start;
            // If the neighbours do not overlap, or the next one starts earlier, both stay and the
            // scan moves on.
            if (currentStart > nextStart || currentPart.end <= nextStart) {
                current = next;
            } else {
                int toRemove = next;
                // A next part that ends inside the current one is nested and gets removed.
                // Otherwise the shorter part goes, and equal lengths keep both. For example,
                // [0,10) against [5,12) has lengths 10 and 7, so [5,12) is removed.
                if (nextPart.end > currentPart.end) {
                    int currentLength = currentPart.end - currentStart;
                    int nextLength = nextPart.end - nextStart;
                    if (currentLength > nextLength) {
                        toRemove = next;
                    } else if (currentLength < nextLength) {
                        toRemove = current;
                    } else {
                        toRemove = -1;
                    }
                }
                if (toRemove != -1) {
                    // current is not advanced, so the remaining part is compared with the
                    // following one. Decrementing size keeps the loop bound in step with the list.
                    parts.remove(toRemove);
                    size--;
                } else {
                    current = next;
                }
            }
        }
        TextPart textPart = null;
        if (parts.size() != 0) {
            Iterator<TextPart> iterator = parts.iterator();
            while (iterator.hasNext()) {
                TextPart candidate = iterator.next();
                // Only a part spanning the entire text counts, so a URL inside a longer sentence
                // yields null.
                if (candidate.start == 0 && candidate.end == text.length()) {
                    textPart = candidate;
                    break;
                }
            }
        }
        if (textPart != null) {
            return textPart.text;
        }
        return null;
    }
}
