/*
 * Models one chat feed entry as Gson deserializes it: chat id, agent names, message name and
 * content, visitor name, timestamp and an optional attachment, each exposed read-only through a
 * getter. Equality compares all seven fields with null-safe checks. Hashing folds them into one
 * value in a fixed order, and toString lists them starting with the chat id.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import app.agenda.Builders;

public final class ChatFeedDataResponse {
    @com.google.gson.annotations.SerializedName("agent_names")
            private List<String> agentNames;

    /**
     * A nested object parsed as a ChatFeedAttachment; comparing two responses delegates to that
     * class's file-name comparison.
     */
    @com.google.gson.annotations.SerializedName("attachment")
            private ChatFeedAttachment attachment;

    @com.google.gson.annotations.SerializedName("chat_id")
            private String chatId;

    @com.google.gson.annotations.SerializedName("message_content")
            private String messageContent;

    @com.google.gson.annotations.SerializedName("message_name")
            private String messageName;

    @com.google.gson.annotations.SerializedName("message_timestamp")
            private DateTime messageTimestamp;

    @com.google.gson.annotations.SerializedName("visitor_name")
            private String visitorName;

    
        public final List<String> getAgentNames() {
                        return this.agentNames;
                }

    
        public final ChatFeedAttachment getAttachment() {
                        return this.attachment;
                }

    
        public final String getChatId() {
                        return this.chatId;
                }

    
        public final String getMessageContent() {
                        return this.messageContent;
                }

    
        public final String getMessageName() {
                        return this.messageName;
                }

    
        public final DateTime getMessageTimestamp() {
                        return this.messageTimestamp;
                }

    
        public final String getVisitorName() {
                        return this.visitorName;
                }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatFeedDataResponse) {
                ChatFeedDataResponse other = (ChatFeedDataResponse) obj;
                // Every field must match, and Intrinsics.areEqual treats two nulls as equal, so
                // two responses that both lack an attachment or content still compare equal.
                if (Intrinsics.areEqual(this.chatId, other.chatId) && Intrinsics.areEqual(this.agentNames, other.agentNames) && Intrinsics.areEqual(this.messageName, other.messageName) && Intrinsics.areEqual(this.visitorName, other.visitorName) && Intrinsics.areEqual(this.messageContent, other.messageContent) && Intrinsics.areEqual(this.messageTimestamp, other.messageTimestamp) && Intrinsics.areEqual(this.attachment, other.attachment)) {
                    return true;
                    
                }
                return false;
                
            }
            return false;
            
        }
        return true;
        
    }

    @Override
    public final int hashCode() {
        // Starts from chatId's hash times 31, then Builders.hashObject folds in agentNames,
        // messageName and visitorName in that order, each with multiplier 31.
        int partialHash = Builders.hashObject(this.visitorName, Builders.hashObject(this.messageName, Builders.hashObject(this.agentNames, this.chatId.hashCode() * 31, 31), 31), 31);
        String str = this.messageContent;
        
                // A null messageContent contributes 0; for example, a running value of 10 with
                // null content becomes (10 + 0) * 31 = 310.
                int hashCode = (partialHash + (str == null ? 0 : str.hashCode())) * 31;
        
                DateTime dateTime = this.messageTimestamp;
        
                // Folds in the timestamp with the same multiplier before the attachment is added.
                int hashDateTime = Builders.hashObject(dateTime, hashCode, 31);
        
                ChatFeedAttachment chatFeedAttachment = this.attachment;
        // The attachment hash, or 0 when there is none, is added last with no further
        // multiplication, so it is the final term of the sum.
        hashDateTime = (hashDateTime + (chatFeedAttachment != null ? chatFeedAttachment.hashCode() : 0));
        return hashDateTime;
    }

    @Override
    public final String toString() {
        String str = "ChatFeedDataResponse(chatId=" + this.chatId + ", agentNames=" + this.agentNames + ", messageName=" + this.messageName + ", visitorName=" + this.visitorName + ", messageContent=" + this.messageContent + ", messageTimestamp=" + this.messageTimestamp + ", attachment=" + this.attachment + ')';
        
        return str;
    }
}
