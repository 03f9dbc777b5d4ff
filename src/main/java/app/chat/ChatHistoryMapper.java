/*
 * Converts a chat details response into a ChatLoadResult.Success holding a Chat. The history is
 * sorted and filtered to four item types, and each item is mapped to a ChatEntry whose direction
 * depends on whether its sender is listed among the agent names. Rating and comment entries
 * authored by the visitor are then appended after the history, dated with the last history entry.
 * The resulting Chat also carries support details, the start time, and flags for multiple agents
 * and multiple incoming authors.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;
import org.joda.time.DateTime;

public final class ChatHistoryMapper extends Lambda implements Function1 {

    public ChatHistoryMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ChatDetailsResponse response = (ChatDetailsResponse) obj;
        Intrinsics.checkNotNullParameter(response, "response");
        ChatDetailsData data = response.getData();
        Support supportInfo; 
        // Support info is built only when both the ticket id and the URL are present; if either is
        // missing it stays null.
        if (data.getSupportTicketId() == null || data.getSupportUrl() == null) {
            supportInfo = null;
        }
        else {
            supportInfo = new Support(data.getSupportTicketId().longValue(), data.getSupportUrl());
        }

        // Sort the history and keep only the supported item types
        Iterable sortedHistory = (Iterable) CollectionsKt.sortedWith((Iterable<ChatHistoryItemResponse>) data.getHistory(), new ContactComparator(6));
        List<ChatHistoryItemResponse> supportedItems = new ArrayList<ChatHistoryItemResponse>();
        for (Object element : sortedHistory) {
            ChatHistoryItemResponse candidate = (ChatHistoryItemResponse) element;
            // Items of any other type are dropped here, so the IllegalStateException branch below
            // is reached only if this filter and the mapping branches stop matching.
            if (!Intrinsics.areEqual(candidate.getType(), "chat.memberjoin") && !Intrinsics.areEqual(candidate.getType(), "chat.memberleave")
                    && !Intrinsics.areEqual(candidate.getType(), "chat.msg") && !Intrinsics.areEqual(candidate.getType(), "file_upload")) {
                continue;
            }
            supportedItems.add(candidate);
        }

        // The list is presized to the filtered item count, because every kept item yields exactly
        // one entry.
        List<ChatEntry> entries = new ArrayList<ChatEntry>(CollectionsKt.collectionSizeOrDefault(supportedItems, 10));
        for(ChatHistoryItemResponse item : supportedItems) {
            if (Intrinsics.areEqual(item.getType(), "chat.msg")) {
                // A sender whose name is in the agent list is treated as the outgoing side and
                // every other sender as incoming; attachments below follow the same rule.
                if (data.getAgentNames().contains(item.getName())) {
                    String message = item.getMessage();
                    String truncatedMessage;
                    if (message != null) {
                        // Messages longer than 30000 characters are cut to their first 30000. A
                        // null message passes through as null and then fails the non-null check
                        // below.
                        truncatedMessage = kotlin.text.StringsKt.take(message, 30000);
                    } else {
                        truncatedMessage = null;
                    }
                    Intrinsics.checkNotNull(truncatedMessage);
                    entries.add(new ChatEntry.Message.OutgoingMessage(
                            truncatedMessage,
                            item.getName(),
                            item.getTimestamp()
                    ));
                } else {
                    String message = item.getMessage();
                    String truncatedMessage;
                    if (message != null) {
                        truncatedMessage = kotlin.text.StringsKt.take(message, 30000);
                    } else {
                        truncatedMessage = null;
                    }
                    Intrinsics.checkNotNull(truncatedMessage);
                    entries.add(new ChatEntry.Message.IncomingMessage(
                            truncatedMessage,
                            item.getName(),
                            item.getTimestamp()
                    ));
                }
            } else if (Intrinsics.areEqual(item.getType(), "chat.memberjoin")) {
                entries.add(new ChatEntry.MemberJoin(
                        item.getName(),
                        item.getTimestamp()
                ));
            } else if (Intrinsics.areEqual(item.getType(), "chat.memberleave")) {
                entries.add(new ChatEntry.MemberLeave(
                        item.getName(),
                        item.getTimestamp()
                ));
            } else if (Intrinsics.areEqual(item.getType(), "file_upload")) {
                if (data.getAgentNames().contains(item.getName())) {
                    String name = item.getName();
                    ChatHistoryItemAttachment attachment = item.getAttachment();
                    // A file_upload item without an attachment fails this check, which stops the
                    // whole mapping.
                    Intrinsics.checkNotNull(attachment);
                    entries.add(new ChatEntry.Attachment.OutgoingAttachment(
                            name,
                            attachment.getFilename(),
                            item.getAttachment().getUrl(),
                            item.getTimestamp()
                    ));
                }
                else {
                    String name = item.getName();
                    ChatHistoryItemAttachment attachment = item.getAttachment();
                    Intrinsics.checkNotNull(attachment);
                    entries.add(new ChatEntry.Attachment.IncomingAttachment(
                            name,
                            attachment.getFilename(),
                            item.getAttachment().getUrl(),
                            item.getTimestamp()
                    ));
                }
            } else {
                throw new IllegalStateException("Not expected item type " + item.getType());
            }
        }

        // Group the incoming messages by author
        kotlin.sequences.Sequence incomingMessages = SequencesKt.filter(CollectionsKt.asSequence(entries), entry -> entry instanceof ChatEntry.Message.IncomingMessage);
        // The LinkedHashMap groups incoming messages by author name in first-seen order; only the
        // number of groups is used afterwards.
        Map map = new LinkedHashMap();

        Iterator iterator = incomingMessages.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String author = ((ChatEntry.Message.IncomingMessage) next).name;
            Object group = map.get(author);
            if (group == null) {
                group = new ArrayList();
                map.put(author, group);
            }

            ((List) group).add(next);
        }

        // For example, incoming messages from V, V and W give two groups, so the flag is true.
        // Messages only from V give one group and false, and outgoing messages never count.
        boolean hasMultipleAuthors = map.size() > 1;
        // The last entry in sorted history order supplies the date for the appended rating and
        // comment entries. An empty mapped history makes last throw NoSuchElementException, so at
        // least one supported item is needed.
        DateTime capturedAt = CollectionsKt.last(entries).getDate();
        String visitorName = data.getVisitorName();
        // allEntries copies the mapped history, so rating and comment can be appended after it
        // without changing entries.
        ArrayList allEntries = new ArrayList(entries);

        //Rating
        String rating = data.getRating();
        RatingValue ratingValue = null;
        if (rating != null) {
            // Ratings match case-insensitively, so "Good" and "BAD" are accepted, while any other
            // text adds no rating entry.
            if (rating.equalsIgnoreCase("good")) {
                ratingValue = RatingValue.GOOD;
            } else if (rating.equalsIgnoreCase("bad")) {
                ratingValue = RatingValue.BAD;
            }

            if (ratingValue != null) {
                String ratingAuthor = data.getVisitorName();
                allEntries.add(new ChatEntry.Rating(ratingAuthor, ratingValue, capturedAt));
            }
        }

        // Comment
        String rawComment = data.getComment();
        if (rawComment != null) {
            // The comment is trimmed before it is stored, and a comment that is blank after
            // trimming is still added as an empty entry.
            String comment = kotlin.text.StringsKt.trim((CharSequence) rawComment).toString();
            String commentAuthor = data.getVisitorName();
            allEntries.add(new ChatEntry.Comment(commentAuthor, comment, capturedAt));
        }

        // The multiple-agent flag counts listed agent names, not agents who actually wrote, while
        // the author flag reflects incoming message authors only.
        return new ChatLoadResult.Success(new Chat(
                visitorName,
                allEntries,
                supportInfo,
                data.getStartDateTime(),
                capturedAt,
                data.getAgentNames().size() > 1,
                hasMultipleAuthors
        ));
    }
}
