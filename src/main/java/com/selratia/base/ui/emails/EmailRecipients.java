/*
 * Computes the recipients to prefill when replying to, replying to all of, or resending an email,
 * keyed by recipient type. The email's direction is found by matching the outbox type string
 * against EmailDirection values, and an unmatched string throws IllegalArgumentException. The
 * action and direction then choose which original recipient lists are copied, and into which type.
 * HashMultimap does not keep a key and value pair twice.
 */
package com.selratia.base.ui.emails;

import app.email.EmailDirection;
import app.email.RecipientType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EmailRecipients {
    /**
     * Both arguments must be non-null; checkNotNullParameter throws otherwise.
     */
    public static final com.google.common.collect.HashMultimap buildRecipients(EmailWithRecipients emailWithRecipients, String action) {
        com.google.common.collect.HashMultimap recipients;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(emailWithRecipients, "email");
        String directionValue = emailWithRecipients.outbox.getType();
        EmailDirection emailDirection = null;
        Intrinsics.checkNotNullParameter(directionValue, "value");
        // Linear scan over EmailDirection values; the first value whose getValue equals the type
        // string wins.
        EmailDirection[] values = EmailDirection.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            EmailDirection candidate = values[i];
            if (Intrinsics.areEqual(candidate.getValue(), directionValue)) {
                emailDirection = candidate;
                break;
            }
            i++;
        }
        if (emailDirection != null) {
            com.google.common.collect.ImmutableListMultimap<RecipientType, EmailWithRecipients.Recipient> addresses = emailWithRecipients.recipientsByKind;
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            recipients = com.google.common.collect.HashMultimap.create();
            // The hash code narrows the choice, and equals confirms it. Only REPLY, REPLY_ALL and
            // RESEND add entries; FORWARD and any other action return an empty multimap.
            int hashCode = action.hashCode();
            if (hashCode != -1940794740) {
                if (hashCode != -1881112517) {
                    if (hashCode == 40836773) {
                        action.equals("FORWARD");
                    } else if (hashCode == 77863626 && action.equals("REPLY")) {
                        // REPLY to an outgoing email reuses its TO list; REPLY to an incoming one
                        // addresses the sender. Other directions give no recipients.
                        switch (emailDirection) {
                            case OUTGOING:
                                recipients.putAll(RecipientType.TO, addresses.get(RecipientType.TO));
                                break;
                            case INCOMING:
                                recipients.putAll(RecipientType.TO, addresses.get(RecipientType.FROM));
                                break;
                            default:
                                break;
                        }
                    }
                } else if (action.equals("RESEND")) {
                    // RESEND copies TO, CC and BCC unchanged, whatever the direction.
                    recipients.putAll(RecipientType.TO, addresses.get(RecipientType.TO));
                    recipients.putAll(RecipientType.CC, addresses.get(RecipientType.CC));
                    recipients.putAll(RecipientType.BCC, addresses.get(RecipientType.BCC));
                }
            } else if (action.equals("REPLY_ALL")) {
                switch (emailDirection) {
                    // Outgoing reply-all keeps TO and CC and drops BCC.
                    case OUTGOING:
                        recipients.putAll(RecipientType.TO, addresses.get(RecipientType.TO));
                        recipients.putAll(RecipientType.CC, addresses.get(RecipientType.CC));
                        break;
                    case INCOMING: {
                        recipients.putAll(RecipientType.TO, addresses.get(RecipientType.FROM));
                        // The original TO recipients move to CC, except the own address
                        Iterable toAddresses = addresses.get(RecipientType.TO);
                        Intrinsics.checkNotNullExpressionValue(toAddresses, "get(...)");
                        ArrayList filtered = new ArrayList<>();
                        for (Object recipient : toAddresses) {
                            // areEqual treats two nulls as equal. Example: an email from A to me
                            // and B, CC C, gives TO A and CC B, C.
                            if (!Intrinsics.areEqual(((EmailWithRecipients.Recipient) recipient).email, emailWithRecipients.ownAddress)) {
                                filtered.add(recipient);
                            }
                        }
                        recipients.putAll(RecipientType.CC, filtered);
                        recipients.putAll(RecipientType.CC, addresses.get(RecipientType.CC));
                        break;
                    }
                    default:
                        break;
                }
            }
        } else {
            // The message is the unmatched type string.
            throw new IllegalArgumentException(directionValue);
        }
        return recipients;
    }
}
