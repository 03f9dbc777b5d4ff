/*
 * Bundles one email with its content, status metadata, recipients, MailboxInfo entries, thread
 * references and related records, and answers questions about them. The constructor indexes the
 * recipient list by kind into an immutable multimap through KindSelector; getRecipients and
 * EmailQuotes read that index. Send state, mailbox tab and ownership all come from the outbox
 * metadata, and canBeSent combines them with the presence of HTML content. Recipient,
 * ThreadReference and MailboxInfo are immutable value holders.
 */
package com.selratia.base.ui.emails;

import checks.Preconditions;

import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.Polarity;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.email.EmailStatus;
import app.email.EmailTab;
import app.email.RecipientType;

import kotlin.jvm.internal.Intrinsics;

public final class EmailWithRecipients {
    public final ArrayList<MailboxInfo> attachments;
    public final Polarity contactInfo;
    /**
     * Source of the delivery status, tab and current-user flag read by getSendState,
     * getMailboxType and canBeSent.
     */
    public final EmailMetadata outbox;
    /**
     * Built once in the constructor; within each kind, recipients keep the order of the input
     * list.
     */
    public final ImmutableListMultimap<RecipientType, Recipient> recipientsByKind;
    public final Email thread;
    public final EmailContent message;
    public final List<ThreadReference> threadReferences;
    public final EmailFeedback mailboxInfo;
    public final String ownAddress;

    // True only for messages with content that are neither queued for sending nor failed.
    public final boolean canBeSent() {
        // Without HTML content the status is not consulted and the result is false.
        if (message.getHtmlContent() != null) {
            EmailStatus sendState = getSendState();
            // The three queued or retrying states fall through to false; any other state still
            // needs not to be FAILED and the outbox must be marked as the current user's.
            switch (sendState) {
                case FILLING_MERGETAGS:
                case ENQUEUED_FOR_SENDOUT:
                case SENDOUT_RETRY:
                    break;
                default:
                    if (getSendState() != EmailStatus.FAILED && outbox.isBelongsToCurrentUser()) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public final Long getDate() {
        // Boxed epoch millis of the content's date; formatDate unboxes it when building a forward
        // header.
        return message.getDate().getMillis();
    }

    /**
     * Only email and kind are required non-null; every other field may be null.
     */
    public static final class Recipient {
        public final String email;
        public final RecipientType kind;
        public final String name;
        public final String address;
        public final Long contactId;
        public final Long personId;
        public final String photoUri;
        public final Boolean primary;

        public Recipient(final String email, final RecipientType kind, final String name) {
            // 248 has bits 8, 16, 32 and 64 set, so address, contactId, personId and photoUri all
            // become null.
            this(email, kind, name, null, null, null, null, 248);
        }

        // Bits of defaultsMask mark the optional arguments that fall back to null.
        public Recipient(String email, RecipientType kind, String name, String address, Long contactId, Long personId, String photoUri, int defaultsMask) {
            // For example, a mask of 8 drops only address, because 8 & 8 is nonzero while the
            // other tests give zero; primary is always null on this path.
            this(email, kind, name, (defaultsMask & 8) != 0 ? null : address, (defaultsMask & 0x10) != 0 ? null : contactId,
                    (defaultsMask & 0x20) != 0 ? null : personId, (defaultsMask & 0x40) != 0 ? null : photoUri, null);
        }

        public Recipient(String email, RecipientType kind, String name, String address, Long contactId, Long personId, String photoUri, Boolean primary) {
            // Kotlin's check throws NullPointerException naming the parameter when email or kind
            // is null.
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.email = email;
            this.kind = kind;
            this.name = name;
            this.address = address;
            this.contactId = contactId;
            this.personId = personId;
            this.photoUri = photoUri;
            this.primary = primary;
        }
    }

    /**
     * Immutable holder for a thread id, a message id and a reference string.
     */
    public static final class ThreadReference {
        public final long threadId;
        public final long messageId;
        public final String referenceValue;

        public ThreadReference(long threadId, long messageId, String referenceValue) {
            this.threadId = threadId;
            this.messageId = messageId;
            this.referenceValue = referenceValue;
        }
    }

    public EmailWithRecipients(Email thread, EmailContent message, EmailMetadata outbox, List<Recipient> recipients, ArrayList<MailboxInfo> attachments, List<ThreadReference> threadReferences, Polarity contactInfo, EmailFeedback mailboxInfo, String ownAddress) {
        this.thread = thread;
        this.message = message;
        this.outbox = outbox;
        this.attachments = attachments;
        this.threadReferences = threadReferences;
        this.contactInfo = contactInfo;
        this.mailboxInfo = mailboxInfo;
        this.ownAddress = ownAddress;
        // A null recipients list throws here; entries go into the builder in list order.
        Iterator<Recipient> iterator = recipients.iterator();
        ImmutableListMultimap.Builder<RecipientType, Recipient> builder = new ImmutableListMultimap.Builder<>();
        while (iterator.hasNext()) {
            Recipient next = iterator.next();
            // A null entry fails here rather than being indexed.
            Preconditions.checkNotNull(next, iterator);
            KindSelector function1 = KindSelector.KIND_SELECTOR;
            Intrinsics.checkNotNullParameter(function1, "$tmp0");
            // KindSelector returns the recipient's kind, which becomes the multimap key.
            builder.put((RecipientType) function1.invoke(next), next);
        }
        ImmutableListMultimap<RecipientType, Recipient> index = builder.build();
        Intrinsics.checkNotNullExpressionValue(index, "index(...)");
        this.recipientsByKind = index;
    }

    public final ImmutableList getRecipients(final RecipientType kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        // A kind with no recipients yields an empty list, never null.
        ImmutableList<Recipient> recipients = recipientsByKind.get(kind);
        Intrinsics.checkNotNullExpressionValue(recipients, "get(...)");
        return recipients;
    }

    public final EmailStatus getSendState() {
        // Maps the metadata's delivery status to an EmailStatus; a null mapping result throws.
        EmailStatus status = EmailStatus.fromStatus(outbox.getDeliveryStatus());
        Intrinsics.checkNotNullExpressionValue(status, "forString(...)");
        return status;
    }

    public final EmailTab getMailboxType() {
        String tab = outbox.getTab();
        // Stays null when the metadata has no tab; otherwise it is whatever
        // EmailTab.Companion.fromValue returns.
        EmailTab mailboxType = null;
        if (tab != null) {
            EmailTab.Companion.getClass();
            mailboxType = EmailTab.Companion.fromValue(tab);
        }
        return mailboxType;
    }

    /**
     * Only name is required non-null; parentId, timestamps, mimeType, path and hash may be null.
     */
    public static final class MailboxInfo {
        public final long id;
        public final Long parentId;
        public final String name;
        public final int size;
        public final Long createdAt;
        public final Long updatedAt;
        public final String mimeType;
        public final String path;
        public final String hash;
        public final boolean inline;
        public final boolean hidden;

        public MailboxInfo(long id, final Long parentId, final String name, int size, final Long createdAt, final Long updatedAt, final String mimeType, final String path, final String hash, boolean inline, boolean hidden) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.size = size;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
            this.mimeType = mimeType;
            this.path = path;
            this.hash = hash;
            this.inline = inline;
            this.hidden = hidden;
        }

    }
}
